/*
 * Lets a caller pick one image through the system picker and returns it through the listener.
 * showAlbumsDialog adds a PickFragment that has no view and holds the caller's attrs and listener.
 * The fragment's onCreate starts the picker. Its onActivityResult copies the chosen content into a
 * new cache file and stores it as the single entry of attrs.selectedPhoto. It then reports at
 * once, or first uploads the file and reports from the upload's callbacks. The same attrs object
 * the caller passed in is filled and handed back, so the caller reads the result from it.
 */
package com.jh.albums;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.comupload.UpLoadDialogManagerImpl;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The album component ("jhalbums"/"IStartAlbumsInterface"): asks Android's gallery for one
 * image, copies it into the app's cache and, when asked to, uploads it before handing it back.
 */
public class StartAlbumsImpl implements IStartAlbumsInterface {

    /**
     * The activity must be a FragmentActivity, or the cast throws. commitNow runs the add at once,
     * so the fragment is brought up to the activity's state before this method returns.
     */
    @Override
    public void showAlbumsDialog(Activity activity, AlbumsAttrs attrs, IOnChoosePhotoFinishedListener listener) {
        PickFragment fragment = new PickFragment();
        // attrs and listener are set before the add because onActivityResult reads both.
        fragment.attrs = attrs;
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "albums").commitNow();
    }

    /** Starts the gallery and receives its answer for the calling screen. */
    public static class PickFragment extends Fragment {

        AlbumsAttrs attrs;
        IOnChoosePhotoFinishedListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // ACTION_GET_CONTENT with an image MIME type asks the system for one image, and the
            // answer comes back to this fragment's onActivityResult.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The fragment removes itself first, on every outcome, so it never outlives one pick.
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            Uri uri = data == null ? null : data.getData();
            // A result other than RESULT_OK, a null Intent, or an Intent without data all count as
            // a cancelled pick.
            if (resultCode != Activity.RESULT_OK || uri == null) {
                listener.choosePhotoCanceled();
                return;
            }
            final PhotoModel model = new PhotoModel();
            // The current time in milliseconds makes the name differ between picks. The .jpg
            // suffix is used whatever type was picked.
            File file = new File(requireContext().getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
            // Both streams close when the block ends, whether it succeeds or fails. Any exception,
            // including one from opening the source, goes to cantTakePhoto, and no other callback
            // follows.
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read reports the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                listener.cantTakePhoto("无法读取所选图片");
                return;
            }
            model.setLocalPath(file.getAbsolutePath());
            // A new one-element list replaces whatever selectedPhoto held, so the result is always
            // exactly this one photo.
            attrs.selectedPhoto = new ArrayList<>(Collections.singletonList(model));
            // Without auto-upload the caller gets attrs now with only the local path set, so
            // webPath stays null and uploadSuccessed stays false.
            if (!attrs.isAutoUpload) {
                listener.choosePhotoFinished(attrs);
                return;
            }
            UploadFileInfo info = new UploadFileInfo();
            info.setFileLocalPath(model.getLocalPath());
            info.setUploadFileType(UploadFileType.picture);
            info.setFileName(file.getName());
            // The removal committed above runs later, so requireContext and requireActivity still
            // find the host here. Each pick gets its own upload manager.
            UpLoadDialogManagerImpl upload = new UpLoadDialogManagerImpl();
            upload.initUploadDialog(requireActivity());
            upload.setUploadResultListener(new IUploadResultListener() {
                @Override
                public void onSuccess(List<UploadFileInfo> list) {
                    // Only the first entry of the result list is read, which matches the single
                    // file queued below.
                    model.setWebPath(list.get(0).getFileNetUrl());
                    model.setUploadSuccessed(true);
                    listener.choosePhotoFinished(attrs);
                }

                @Override
                public void onFail(String errMsg) {
                    // A failed upload still finishes the pick. The photo keeps its local path
                    // while uploadSuccessed stays false and webPath stays null, which is how the
                    // caller tells the two outcomes apart.
                    listener.choosePhotoFinished(attrs);
                }

                @Override
                public void onCancle() {
                    // Cancelling the upload reports the whole pick as cancelled, even though the
                    // cached copy already exists.
                    listener.choosePhotoCanceled();
                }
            });
            // The file is handed over only after the result listener is set, so every outcome
            // reaches the callbacks above.
            upload.addUploadFiles(Collections.singletonList(info));
        }
    }
}
