#!/bin/bash
# 1) unpacks each AAR copied by maven-dependency-plugin (target/aar-files/{main,all}/*.aar) to
#    target/aar/<artifactId>/ and extracts its classes.jar (+ libs/*.jar) into target/classes,
#    or into target/test-classes for AARs that only the tests use (e.g. androidx.test:monitor);
# 2) runs Debian's aapt over the app's res/ plus every unpacked AAR's res/ (target/aar/*/res),
# writes R.java for the manifest package + every AAR package + extra app packages (one id space),
# the resources package target/app.ap_, and Robolectric's test_config.properties.
# usage: android-build.sh <basedir> <builddir> <extra:app:packages>
set -euo pipefail
BASE=$1; OUT=$2; APP_EXTRA=${3:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/test-classes/com/android/tools"

# extract zip $1 into dir $2 (unzip is much faster than one JVM per `jar xf`)
if command -v unzip >/dev/null; then x() { unzip -qo "$1" -d "$2"; }; else x() { (cd "$2" && jar xf "$1"); }; fi
CLASSES=$OUT/classes; TEST_CLASSES=$OUT/test-classes
rm -rf "$OUT/aar"; mkdir -p "$OUT/aar" "$CLASSES" "$TEST_CLASSES"
for f in "$OUT"/aar-files/all/*.aar; do
  n=$(basename "$f" .aar); d="$OUT/aar/$n"
  mkdir -p "$d"; x "$f" "$d"
  dest=$TEST_CLASSES; [ -f "$OUT/aar-files/main/$n.aar" ] && dest=$CLASSES
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && x "$j" "$dest" && rm -rf "$dest/META-INF"
  done
  [ "$dest" = "$TEST_CLASSES" ] && touch "$d/.test-only"
  # aapt (v1) rejects a format= on a framework attr inside declare-styleable (aapt2 accepts it),
  # e.g. constraintlayout 2.0.4: <attr format="float" name="android:alpha"/>; nor the short
  # <id name="x"/> form (lifecycle >= 2.3, savedstate >= 1.1): write <item type="id" name="x"/>
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec \
      sed -i -E -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
                -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' {} +
done

RES=(-S "$BASE/src/main/res")          # app first: leftmost -S wins on duplicates
PKGS=()
# libraries: dependents before their dependencies (material overrides appcompat, etc.)
ORDER="material appcompat appcompat-resources constraintlayout"
dirs=()
for n in $ORDER; do [ -d "$OUT/aar/$n" ] && dirs+=("$OUT/aar/$n"); done
for d in "$OUT"/aar/*; do case " $ORDER " in *" $(basename "$d") "*) ;; *) dirs+=("$d");; esac; done
for d in "${dirs[@]}"; do
  [ -f "$d/.test-only" ] && continue
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
# aapt (v1) does not accept a forward reference "@id/x" to an id that is only created later by
# "@+id/x" (aapt2 does; e.g. material >= 1.3.0 layouts): declare every referenced id up front.
IDS=$OUT/aar-ids/values; mkdir -p "$IDS"
{ echo '<resources>'
  for r in "${RES[@]}"; do [ "$r" = -S ] || grep -rhoE '@id/[A-Za-z0-9_.]+' "$r" || true; done |
    sed 's#@id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/ids.xml"
RES+=(-S "$OUT/aar-ids")
[ -n "$APP_EXTRA" ] && PKGS+=(${APP_EXTRA//:/ })
EXTRA=$(IFS=:; echo "${PKGS[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES[@]}" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -A "$BASE/src/main/assets" \
  -F "$OUT/app.ap_"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/app.ap_
PROPS
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(( ${#RES[@]} / 2 )) res dirs"
