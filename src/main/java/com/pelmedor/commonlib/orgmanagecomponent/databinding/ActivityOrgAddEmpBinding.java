/*
 * Binds the views of the activity_org_add_emp layout to typed, final fields, so callers can reach
 * each view without doing their own lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up fifty views by resource ID in a fixed order. It stops at the first one that
 * is absent and throws; otherwise it hands all of them, with the root, to the private constructor.
 * Each binding holds only references to the views of its own tree, and it registers no listeners
 * and sets no data on them.
 */
package com.pelmedor.commonlib.orgmanagecomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jh.jhstyle.view.JHTitleBar;
import com.jh.orgManage.ui.view.TagLayout;
import com.pelmedor.commonlib.orgmanagecomponent.R;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, and the
 * only way to get one is through bind or the inflate methods that call it.
 */
public final class ActivityOrgAddEmpBinding implements ViewBinding {
  /**
   * The view bind was called with, cast to ConstraintLayout; it is kept private and exposed
   * through getRoot, so callers attach it or pass it on as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view bind found for one ID in the layout. Because bind
   * throws before construction when any lookup returns null, none of these fields is null in a
   * built instance.
   */
  @NonNull
  public final LinearLayout clCert;

  @NonNull
  public final TextView employeeHealthCertificationUploadTvDate2Middle;

  /**
   * Group is the ConstraintLayout helper whose visibility applies to the views it references, so
   * changing this field's visibility changes a set of views at once rather than a single widget.
   */
  @NonNull
  public final Group groupBaseInfo;

  @NonNull
  public final Group groupCert;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout orgAddEmpAddCerOperate;

  @NonNull
  public final ImageView orgAddEmpAddCerPic;

  /**
   * Stored exactly as found; nothing in this class sets an adapter or layout manager on it, so it
   * lays out no items until the caller supplies them.
   */
  @NonNull
  public final RecyclerView orgAddEmpCerList;

  @NonNull
  public final RelativeLayout orgAddEmpHeadIcon;

  @NonNull
  public final TextView orgAddEmpHealthCheckDate;

  @NonNull
  public final TextView orgAddEmpHealthCheckDateTip;

  @NonNull
  public final LinearLayout orgAddEmpHealthCheckItems;

  @NonNull
  public final RelativeLayout orgAddEmpHealthCheckItemsDate;

  @NonNull
  public final LinearLayout orgAddEmpHealthCheckItemsHealthCerCompany;

  @NonNull
  public final LinearLayout orgAddEmpHealthCheckItemsHealthCerIdCardNum;

  @NonNull
  public final LinearLayout orgAddEmpHealthCheckItemsHealthCerNum;

  /**
   * This class neither reads nor writes text on any EditText it holds; entered values stay in the
   * widgets until the caller reads them through these references.
   */
  @NonNull
  public final EditText orgAddEmpHealthCheckItemsHealthTvCerIdCardNum;

  @NonNull
  public final ImageView orgAddEmpHealthCheckItemsImgPic;

  /**
   * The binding keeps no checked state of its own; the checked value lives only in the CheckBox
   * widget.
   */
  @NonNull
  public final CheckBox orgAddEmpHealthCheckItemsIsNeedHealthCer;

  @NonNull
  public final RelativeLayout orgAddEmpHealthCheckItemsPic;

  @NonNull
  public final EditText orgAddEmpHealthCheckItemsTvHealthCerCompany;

  @NonNull
  public final ImageView orgAddEmpHealthCheckItemsUploadHealthCerImgPic;

  @NonNull
  public final RelativeLayout orgAddEmpHealthCheckItemsUploadHealthCerPic;

  @NonNull
  public final ImageView orgAddEmpImgHeadIcon;

  @NonNull
  public final LinearLayout orgAddEmpItems;

  /**
   * Held as the imported TagLayout type; the layout must declare this ID on a view of that class
   * or a subclass, because bind assigns the lookup to a TagLayout local.
   */
  @NonNull
  public final TagLayout orgAddEmpRoleList;

  @NonNull
  public final LinearLayout orgAddEmpRoles;

  @NonNull
  public final LinearLayout orgAddEmpStates;

  /**
   * The two state text views are separate TextViews and this class links them in no way, so any
   * either/or selection between them is left to the caller.
   */
  @NonNull
  public final TextView orgAddEmpStatesBeOn;

  @NonNull
  public final TextView orgAddEmpStatesLeave;

  @NonNull
  public final LinearLayout orgAddEmpSubmit;

  /**
   * The same rule as the role list applies: the view with this ID must be a JHTitleBar or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final JHTitleBar orgAddEmpTitle;

  @NonNull
  public final TextView orgAddEmpTvCertificationList;

  @NonNull
  public final TextView orgAddEmpTvSubmit;

  @NonNull
  public final LinearLayout orgAddHealthCerContent;

  @NonNull
  public final EditText orgAddInfoHelCerNum;

  /**
   * A second ConstraintLayout that lies under the root; it is distinct from rootView, and getRoot
   * never returns it.
   */
  @NonNull
  public final ConstraintLayout orgHealthCertificationUploadClDate;

  @NonNull
  public final ImageView orgHealthCertificationUploadDateGoIn;

  @NonNull
  public final TextView orgHealthCertificationUploadTvDate1;

  @NonNull
  public final TextView orgHealthCertificationUploadTvDate2;

  @NonNull
  public final TextView orgHealthCertificationUploadTvDateTip;

  @NonNull
  public final LinearLayout orgPersonInfoItem1;

  @NonNull
  public final TextView orgPersonInfoItemDepartName;

  @NonNull
  public final CheckBox orgPersonInfoItemIsLeader;

  @NonNull
  public final EditText orgPersonInfoItemName;

  @NonNull
  public final EditText orgPersonInfoItemPersonAccount;

  @NonNull
  public final EditText orgPersonInfoItemWorkNum;

  /**
   * Declared as plain View, so bind accepts any widget class for this ID and checks only that it
   * is present.
   */
  @NonNull
  public final View orgPersonInfoLine1;

  @NonNull
  public final RelativeLayout rlHealthCert;

  /**
   * Last of the fifty view fields; its position matches the final constructor parameter and the
   * final argument that bind passes.
   */
  @NonNull
  public final TextView tvHealthCertAdd;

  /**
   * Private so that only bind can build an instance, after every lookup has succeeded. Parameters
   * arrive by position in field-declaration order, and runs of them share a type (TextView,
   * LinearLayout, EditText). Reordering a parameter without reordering the call in bind therefore
   * still compiles but stores views in the wrong fields.
   */
  private ActivityOrgAddEmpBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clCert,
      @NonNull TextView employeeHealthCertificationUploadTvDate2Middle,
      @NonNull Group groupBaseInfo, @NonNull Group groupCert, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout orgAddEmpAddCerOperate, @NonNull ImageView orgAddEmpAddCerPic,
      @NonNull RecyclerView orgAddEmpCerList, @NonNull RelativeLayout orgAddEmpHeadIcon,
      @NonNull TextView orgAddEmpHealthCheckDate, @NonNull TextView orgAddEmpHealthCheckDateTip,
      @NonNull LinearLayout orgAddEmpHealthCheckItems,
      @NonNull RelativeLayout orgAddEmpHealthCheckItemsDate,
      @NonNull LinearLayout orgAddEmpHealthCheckItemsHealthCerCompany,
      @NonNull LinearLayout orgAddEmpHealthCheckItemsHealthCerIdCardNum,
      @NonNull LinearLayout orgAddEmpHealthCheckItemsHealthCerNum,
      @NonNull EditText orgAddEmpHealthCheckItemsHealthTvCerIdCardNum,
      @NonNull ImageView orgAddEmpHealthCheckItemsImgPic,
      @NonNull CheckBox orgAddEmpHealthCheckItemsIsNeedHealthCer,
      @NonNull RelativeLayout orgAddEmpHealthCheckItemsPic,
      @NonNull EditText orgAddEmpHealthCheckItemsTvHealthCerCompany,
      @NonNull ImageView orgAddEmpHealthCheckItemsUploadHealthCerImgPic,
      @NonNull RelativeLayout orgAddEmpHealthCheckItemsUploadHealthCerPic,
      @NonNull ImageView orgAddEmpImgHeadIcon, @NonNull LinearLayout orgAddEmpItems,
      @NonNull TagLayout orgAddEmpRoleList, @NonNull LinearLayout orgAddEmpRoles,
      @NonNull LinearLayout orgAddEmpStates, @NonNull TextView orgAddEmpStatesBeOn,
      @NonNull TextView orgAddEmpStatesLeave, @NonNull LinearLayout orgAddEmpSubmit,
      @NonNull JHTitleBar orgAddEmpTitle, @NonNull TextView orgAddEmpTvCertificationList,
      @NonNull TextView orgAddEmpTvSubmit, @NonNull LinearLayout orgAddHealthCerContent,
      @NonNull EditText orgAddInfoHelCerNum,
      @NonNull ConstraintLayout orgHealthCertificationUploadClDate,
      @NonNull ImageView orgHealthCertificationUploadDateGoIn,
      @NonNull TextView orgHealthCertificationUploadTvDate1,
      @NonNull TextView orgHealthCertificationUploadTvDate2,
      @NonNull TextView orgHealthCertificationUploadTvDateTip,
      @NonNull LinearLayout orgPersonInfoItem1,
      @NonNull TextView orgPersonInfoItemDepartName, @NonNull CheckBox orgPersonInfoItemIsLeader,
      @NonNull EditText orgPersonInfoItemName, @NonNull EditText orgPersonInfoItemPersonAccount,
      @NonNull EditText orgPersonInfoItemWorkNum, @NonNull View orgPersonInfoLine1,
      @NonNull RelativeLayout rlHealthCert, @NonNull TextView tvHealthCertAdd) {
    // Plain reference assignments with no null checks; the non-null guarantee comes entirely from
    // bind having rejected nulls before it called here.
    this.rootView = rootView;
    this.clCert = clCert;
    this.employeeHealthCertificationUploadTvDate2Middle = employeeHealthCertificationUploadTvDate2Middle;
    this.groupBaseInfo = groupBaseInfo;
    this.groupCert = groupCert;
    this.ivArrow = ivArrow;
    this.orgAddEmpAddCerOperate = orgAddEmpAddCerOperate;
    this.orgAddEmpAddCerPic = orgAddEmpAddCerPic;
    this.orgAddEmpCerList = orgAddEmpCerList;
    this.orgAddEmpHeadIcon = orgAddEmpHeadIcon;
    this.orgAddEmpHealthCheckDate = orgAddEmpHealthCheckDate;
    this.orgAddEmpHealthCheckDateTip = orgAddEmpHealthCheckDateTip;
    this.orgAddEmpHealthCheckItems = orgAddEmpHealthCheckItems;
    this.orgAddEmpHealthCheckItemsDate = orgAddEmpHealthCheckItemsDate;
    this.orgAddEmpHealthCheckItemsHealthCerCompany = orgAddEmpHealthCheckItemsHealthCerCompany;
    this.orgAddEmpHealthCheckItemsHealthCerIdCardNum = orgAddEmpHealthCheckItemsHealthCerIdCardNum;
    this.orgAddEmpHealthCheckItemsHealthCerNum = orgAddEmpHealthCheckItemsHealthCerNum;
    this.orgAddEmpHealthCheckItemsHealthTvCerIdCardNum = orgAddEmpHealthCheckItemsHealthTvCerIdCardNum;
    this.orgAddEmpHealthCheckItemsImgPic = orgAddEmpHealthCheckItemsImgPic;
    this.orgAddEmpHealthCheckItemsIsNeedHealthCer = orgAddEmpHealthCheckItemsIsNeedHealthCer;
    this.orgAddEmpHealthCheckItemsPic = orgAddEmpHealthCheckItemsPic;
    this.orgAddEmpHealthCheckItemsTvHealthCerCompany = orgAddEmpHealthCheckItemsTvHealthCerCompany;
    this.orgAddEmpHealthCheckItemsUploadHealthCerImgPic = orgAddEmpHealthCheckItemsUploadHealthCerImgPic;
    this.orgAddEmpHealthCheckItemsUploadHealthCerPic = orgAddEmpHealthCheckItemsUploadHealthCerPic;
    this.orgAddEmpImgHeadIcon = orgAddEmpImgHeadIcon;
    this.orgAddEmpItems = orgAddEmpItems;
    this.orgAddEmpRoleList = orgAddEmpRoleList;
    this.orgAddEmpRoles = orgAddEmpRoles;
    this.orgAddEmpStates = orgAddEmpStates;
    this.orgAddEmpStatesBeOn = orgAddEmpStatesBeOn;
    this.orgAddEmpStatesLeave = orgAddEmpStatesLeave;
    this.orgAddEmpSubmit = orgAddEmpSubmit;
    this.orgAddEmpTitle = orgAddEmpTitle;
    this.orgAddEmpTvCertificationList = orgAddEmpTvCertificationList;
    this.orgAddEmpTvSubmit = orgAddEmpTvSubmit;
    this.orgAddHealthCerContent = orgAddHealthCerContent;
    this.orgAddInfoHelCerNum = orgAddInfoHelCerNum;
    this.orgHealthCertificationUploadClDate = orgHealthCertificationUploadClDate;
    this.orgHealthCertificationUploadDateGoIn = orgHealthCertificationUploadDateGoIn;
    this.orgHealthCertificationUploadTvDate1 = orgHealthCertificationUploadTvDate1;
    this.orgHealthCertificationUploadTvDate2 = orgHealthCertificationUploadTvDate2;
    this.orgHealthCertificationUploadTvDateTip = orgHealthCertificationUploadTvDateTip;
    this.orgPersonInfoItem1 = orgPersonInfoItem1;
    this.orgPersonInfoItemDepartName = orgPersonInfoItemDepartName;
    this.orgPersonInfoItemIsLeader = orgPersonInfoItemIsLeader;
    this.orgPersonInfoItemName = orgPersonInfoItemName;
    this.orgPersonInfoItemPersonAccount = orgPersonInfoItemPersonAccount;
    this.orgPersonInfoItemWorkNum = orgPersonInfoItemWorkNum;
    this.orgPersonInfoLine1 = orgPersonInfoLine1;
    this.rlHealthCert = rlHealthCert;
    this.tvHealthCertAdd = tvHealthCertAdd;
  }

  /**
   * Satisfies ViewBinding while narrowing the return type from View to ConstraintLayout, so
   * callers get the layout's root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent the inflater has nothing to build
   * layout params from, so the layout_ attributes on the XML root are dropped, and the root takes
   * whatever params it is given when the caller later adds it to a container.
   */
  @NonNull
  public static ActivityOrgAddEmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds; the binding wraps the inflated
   * root whether or not it was attached.
   */
  @NonNull
  public static ActivityOrgAddEmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. With true,
    // LayoutInflater.inflate returns parent instead of the inflated root, and bind needs the
    // inflated root both to find the views and to cast it to ConstraintLayout. Passing parent
    // still lets the inflater build layout params for the root from parent's type.
    View root = inflater.inflate(R.layout.activity_org_add_emp, parent, false);
    // Attaching by hand after inflation gives the same end result as inflating with attach set.
    // parent must be non-null when attachToParent is true; a null parent throws
    // NullPointerException at addView, after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failure inside bind leaves the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Finds each required view under rootView and builds a binding, or throws NullPointerException
   * naming the first absent view. rootView must itself be a ConstraintLayout, since the final step
   * casts it. bind also works on a root that was inflated elsewhere.
   */
  @NonNull
  public static ActivityOrgAddEmpBinding bind(@NonNull View rootView) {
    // Resource ID of the lookup in progress; it is updated alongside name before each lookup,
    // though only name ends up in the thrown message.
    int id;
    // Field name of the first required view that is missing
    String name;
    // A labeled block stands in for fifty nested ifs. Any failed lookup breaks out of it, skipping
    // the constructor call and falling through to the throw, while a complete pass returns from
    // inside the block.
    missingId: {
      // id and name are set before each lookup so that, when a lookup fails, they still describe
      // that view at the point of the break.
      id = R.id.cl_cert;
      name = "clCert";
      // findViewById searches rootView and all its descendants and returns the first match, or
      // null. Its result is cast to the local's type on assignment, so a view that exists under
      // this ID but has an incompatible class throws ClassCastException here instead of taking the
      // missing-view path.
      LinearLayout clCert = rootView.findViewById(id);
      // Null means no view with this ID is in the tree; the break leaves name as clCert for the
      // message.
      if (clCert == null) {
        break missingId;
      }

      id = R.id.employee_health_certification_upload_tv_date2_middle;
      name = "employeeHealthCertificationUploadTvDate2Middle";
      TextView employeeHealthCertificationUploadTvDate2Middle = rootView.findViewById(id);
      if (employeeHealthCertificationUploadTvDate2Middle == null) {
        break missingId;
      }

      id = R.id.group_base_info;
      name = "groupBaseInfo";
      // A Group is itself a view in the tree, so it is found by ID like every other lookup even
      // though it draws nothing.
      Group groupBaseInfo = rootView.findViewById(id);
      if (groupBaseInfo == null) {
        break missingId;
      }

      id = R.id.group_cert;
      name = "groupCert";
      Group groupCert = rootView.findViewById(id);
      if (groupCert == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      name = "ivArrow";
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.org_add_emp_add_cer_operate;
      name = "orgAddEmpAddCerOperate";
      RelativeLayout orgAddEmpAddCerOperate = rootView.findViewById(id);
      if (orgAddEmpAddCerOperate == null) {
        break missingId;
      }

      id = R.id.org_add_emp_add_cer_pic;
      name = "orgAddEmpAddCerPic";
      ImageView orgAddEmpAddCerPic = rootView.findViewById(id);
      if (orgAddEmpAddCerPic == null) {
        break missingId;
      }

      id = R.id.org_add_emp_cer_list;
      name = "orgAddEmpCerList";
      RecyclerView orgAddEmpCerList = rootView.findViewById(id);
      if (orgAddEmpCerList == null) {
        break missingId;
      }

      id = R.id.org_add_emp_head_icon;
      name = "orgAddEmpHeadIcon";
      RelativeLayout orgAddEmpHeadIcon = rootView.findViewById(id);
      if (orgAddEmpHeadIcon == null) {
        break missingId;
      }

      id = R.id.org_add_emp_health_check_date;
      name = "orgAddEmpHealthCheckDate";
      TextView orgAddEmpHealthCheckDate = rootView.findViewById(id);
      if (orgAddEmpHealthCheckDate == null) {
        break missingId;
      }

      id = R.id.org_add_emp_health_check_date_tip;
      name = "orgAddEmpHealthCheckDateTip";
      TextView orgAddEmpHealthCheckDateTip = rootView.findViewById(id);
      if (orgAddEmpHealthCheckDateTip == null) {
        break missingId;
      }

      id = R.id.org_add_emp_health_check_items;
      name = "orgAddEmpHealthCheckItems";
      LinearLayout orgAddEmpHealthCheckItems = rootView.findViewById(id);
      if (orgAddEmpHealthCheckItems == null) {
        break missingId;
      }

      id = R.id.org_add_emp_health_check_items_date;
      name = "orgAddEmpHealthCheckItemsDate";
      RelativeLayout orgAddEmpHealthCheckItemsDate = rootView.findViewById(id);
      if (orgAddEmpHealthCheckItemsDate == null) {
        break missingId;
      }

      id = R.id.org_add_emp_health_check_items_health_cer_company;
      name = "orgAddEmpHealthCheckItemsHealthCerCompany";
      LinearLayout orgAddEmpHealthCheckItemsHealthCerCompany = rootView.findViewById(id);
      if (orgAddEmpHealthCheckItemsHealthCerCompany == null) {
        break missingId;
      }

      id = R.id.org_add_emp_health_check_items_health_cer_id_card_num;
      name = "orgAddEmpHealthCheckItemsHealthCerIdCardNum";
      LinearLayout orgAddEmpHealthCheckItemsHealthCerIdCardNum = rootView.findViewById(id);
      if (orgAddEmpHealthCheckItemsHealthCerIdCardNum == null) {
        break missingId;
      }

      id = R.id.org_add_emp_health_check_items_health_cer_num;
      name = "orgAddEmpHealthCheckItemsHealthCerNum";
      LinearLayout orgAddEmpHealthCheckItemsHealthCerNum = rootView.findViewById(id);
      if (orgAddEmpHealthCheckItemsHealthCerNum == null) {
        break missingId;
      }

      // Lookups run in field-declaration order, so the name reported on failure is the earliest
      // absent one in this sequence, not the earliest in the layout file.
      id = R.id.org_add_emp_health_check_items_health_tv_cer_id_card_num;
      name = "orgAddEmpHealthCheckItemsHealthTvCerIdCardNum";
      EditText orgAddEmpHealthCheckItemsHealthTvCerIdCardNum = rootView.findViewById(id);
      if (orgAddEmpHealthCheckItemsHealthTvCerIdCardNum == null) {
        break missingId;
      }

      id = R.id.org_add_emp_health_check_items_img_pic;
      name = "orgAddEmpHealthCheckItemsImgPic";
      ImageView orgAddEmpHealthCheckItemsImgPic = rootView.findViewById(id);
      if (orgAddEmpHealthCheckItemsImgPic == null) {
        break missingId;
      }

      id = R.id.org_add_emp_health_check_items_is_need_health_cer;
      name = "orgAddEmpHealthCheckItemsIsNeedHealthCer";
      CheckBox orgAddEmpHealthCheckItemsIsNeedHealthCer = rootView.findViewById(id);
      if (orgAddEmpHealthCheckItemsIsNeedHealthCer == null) {
        break missingId;
      }

      id = R.id.org_add_emp_health_check_items_pic;
      name = "orgAddEmpHealthCheckItemsPic";
      RelativeLayout orgAddEmpHealthCheckItemsPic = rootView.findViewById(id);
      if (orgAddEmpHealthCheckItemsPic == null) {
        break missingId;
      }

      id = R.id.org_add_emp_health_check_items_tv_health_cer_company;
      name = "orgAddEmpHealthCheckItemsTvHealthCerCompany";
      EditText orgAddEmpHealthCheckItemsTvHealthCerCompany = rootView.findViewById(id);
      if (orgAddEmpHealthCheckItemsTvHealthCerCompany == null) {
        break missingId;
      }

      id = R.id.org_add_emp_health_check_items_upload_health_cer_img_pic;
      name = "orgAddEmpHealthCheckItemsUploadHealthCerImgPic";
      ImageView orgAddEmpHealthCheckItemsUploadHealthCerImgPic = rootView.findViewById(id);
      if (orgAddEmpHealthCheckItemsUploadHealthCerImgPic == null) {
        break missingId;
      }

      id = R.id.org_add_emp_health_check_items_upload_health_cer_pic;
      name = "orgAddEmpHealthCheckItemsUploadHealthCerPic";
      RelativeLayout orgAddEmpHealthCheckItemsUploadHealthCerPic = rootView.findViewById(id);
      if (orgAddEmpHealthCheckItemsUploadHealthCerPic == null) {
        break missingId;
      }

      id = R.id.org_add_emp_img_head_icon;
      name = "orgAddEmpImgHeadIcon";
      ImageView orgAddEmpImgHeadIcon = rootView.findViewById(id);
      if (orgAddEmpImgHeadIcon == null) {
        break missingId;
      }

      id = R.id.org_add_emp_items;
      name = "orgAddEmpItems";
      LinearLayout orgAddEmpItems = rootView.findViewById(id);
      if (orgAddEmpItems == null) {
        break missingId;
      }

      id = R.id.org_add_emp_role_list;
      name = "orgAddEmpRoleList";
      // The TagLayout local makes this lookup fail with ClassCastException, not the missing-view
      // exception, when a view of another class carries this ID.
      TagLayout orgAddEmpRoleList = rootView.findViewById(id);
      if (orgAddEmpRoleList == null) {
        break missingId;
      }

      id = R.id.org_add_emp_roles;
      name = "orgAddEmpRoles";
      LinearLayout orgAddEmpRoles = rootView.findViewById(id);
      if (orgAddEmpRoles == null) {
        break missingId;
      }

      id = R.id.org_add_emp_states;
      name = "orgAddEmpStates";
      LinearLayout orgAddEmpStates = rootView.findViewById(id);
      if (orgAddEmpStates == null) {
        break missingId;
      }

      id = R.id.org_add_emp_states_be_on;
      name = "orgAddEmpStatesBeOn";
      TextView orgAddEmpStatesBeOn = rootView.findViewById(id);
      if (orgAddEmpStatesBeOn == null) {
        break missingId;
      }

      id = R.id.org_add_emp_states_leave;
      name = "orgAddEmpStatesLeave";
      TextView orgAddEmpStatesLeave = rootView.findViewById(id);
      if (orgAddEmpStatesLeave == null) {
        break missingId;
      }

      id = R.id.org_add_emp_submit;
      name = "orgAddEmpSubmit";
      LinearLayout orgAddEmpSubmit = rootView.findViewById(id);
      if (orgAddEmpSubmit == null) {
        break missingId;
      }

      // With several views absent only the first is reported. For example, if org_add_emp_title
      // and org_person_info_item_name are both absent, the break happens here and the message
      // names orgAddEmpTitle alone.
      id = R.id.org_add_emp_title;
      name = "orgAddEmpTitle";
      JHTitleBar orgAddEmpTitle = rootView.findViewById(id);
      if (orgAddEmpTitle == null) {
        break missingId;
      }

      id = R.id.org_add_emp_tv_certification_list;
      name = "orgAddEmpTvCertificationList";
      TextView orgAddEmpTvCertificationList = rootView.findViewById(id);
      if (orgAddEmpTvCertificationList == null) {
        break missingId;
      }

      id = R.id.org_add_emp_tv_submit;
      name = "orgAddEmpTvSubmit";
      TextView orgAddEmpTvSubmit = rootView.findViewById(id);
      if (orgAddEmpTvSubmit == null) {
        break missingId;
      }

      id = R.id.org_add_health_cer_content;
      name = "orgAddHealthCerContent";
      LinearLayout orgAddHealthCerContent = rootView.findViewById(id);
      if (orgAddHealthCerContent == null) {
        break missingId;
      }

      id = R.id.org_add_info_hel_cer_num;
      name = "orgAddInfoHelCerNum";
      EditText orgAddInfoHelCerNum = rootView.findViewById(id);
      if (orgAddInfoHelCerNum == null) {
        break missingId;
      }

      id = R.id.org_health_certification_upload_cl_date;
      name = "orgHealthCertificationUploadClDate";
      // findViewById also descends into this nested layout, so views inside it are found directly
      // from the root and need no separate lookup through this reference.
      ConstraintLayout orgHealthCertificationUploadClDate = rootView.findViewById(id);
      if (orgHealthCertificationUploadClDate == null) {
        break missingId;
      }

      id = R.id.org_health_certification_upload_date_go_in;
      name = "orgHealthCertificationUploadDateGoIn";
      ImageView orgHealthCertificationUploadDateGoIn = rootView.findViewById(id);
      if (orgHealthCertificationUploadDateGoIn == null) {
        break missingId;
      }

      id = R.id.org_health_certification_upload_tv_date_1;
      name = "orgHealthCertificationUploadTvDate1";
      TextView orgHealthCertificationUploadTvDate1 = rootView.findViewById(id);
      if (orgHealthCertificationUploadTvDate1 == null) {
        break missingId;
      }

      id = R.id.org_health_certification_upload_tv_date2;
      name = "orgHealthCertificationUploadTvDate2";
      TextView orgHealthCertificationUploadTvDate2 = rootView.findViewById(id);
      if (orgHealthCertificationUploadTvDate2 == null) {
        break missingId;
      }

      id = R.id.org_health_certification_upload_tv_date_tip;
      name = "orgHealthCertificationUploadTvDateTip";
      TextView orgHealthCertificationUploadTvDateTip = rootView.findViewById(id);
      if (orgHealthCertificationUploadTvDateTip == null) {
        break missingId;
      }

      id = R.id.org_person_info_item_1;
      name = "orgPersonInfoItem1";
      LinearLayout orgPersonInfoItem1 = rootView.findViewById(id);
      if (orgPersonInfoItem1 == null) {
        break missingId;
      }

      id = R.id.org_person_info_item_depart_name;
      name = "orgPersonInfoItemDepartName";
      TextView orgPersonInfoItemDepartName = rootView.findViewById(id);
      if (orgPersonInfoItemDepartName == null) {
        break missingId;
      }

      id = R.id.org_person_info_item_is_leader;
      name = "orgPersonInfoItemIsLeader";
      CheckBox orgPersonInfoItemIsLeader = rootView.findViewById(id);
      if (orgPersonInfoItemIsLeader == null) {
        break missingId;
      }

      id = R.id.org_person_info_item_name;
      name = "orgPersonInfoItemName";
      EditText orgPersonInfoItemName = rootView.findViewById(id);
      if (orgPersonInfoItemName == null) {
        break missingId;
      }

      id = R.id.org_person_info_item_person_account;
      name = "orgPersonInfoItemPersonAccount";
      EditText orgPersonInfoItemPersonAccount = rootView.findViewById(id);
      if (orgPersonInfoItemPersonAccount == null) {
        break missingId;
      }

      id = R.id.org_person_info_item_work_num;
      name = "orgPersonInfoItemWorkNum";
      EditText orgPersonInfoItemWorkNum = rootView.findViewById(id);
      if (orgPersonInfoItemWorkNum == null) {
        break missingId;
      }

      id = R.id.org_person_info_line_1;
      name = "orgPersonInfoLine1";
      // Any View subclass satisfies this lookup, so it can fail only when the view is absent,
      // never because of its class.
      View orgPersonInfoLine1 = rootView.findViewById(id);
      if (orgPersonInfoLine1 == null) {
        break missingId;
      }

      id = R.id.rl_health_cert;
      name = "rlHealthCert";
      RelativeLayout rlHealthCert = rootView.findViewById(id);
      if (rlHealthCert == null) {
        break missingId;
      }

      id = R.id.tv_health_cert_add;
      name = "tvHealthCertAdd";
      // Last lookup; getting past its check means all fifty views were found.
      TextView tvHealthCertAdd = rootView.findViewById(id);
      if (tvHealthCertAdd == null) {
        break missingId;
      }

      // The cast is not covered by the lookups above: if rootView is not a ConstraintLayout, this
      // throws ClassCastException after every view was found. The arguments must stay in the
      // constructor's parameter order.
      return new ActivityOrgAddEmpBinding((ConstraintLayout) rootView, clCert,
          employeeHealthCertificationUploadTvDate2Middle, groupBaseInfo, groupCert, ivArrow,
          orgAddEmpAddCerOperate, orgAddEmpAddCerPic, orgAddEmpCerList, orgAddEmpHeadIcon,
          orgAddEmpHealthCheckDate, orgAddEmpHealthCheckDateTip, orgAddEmpHealthCheckItems,
          orgAddEmpHealthCheckItemsDate, orgAddEmpHealthCheckItemsHealthCerCompany,
          orgAddEmpHealthCheckItemsHealthCerIdCardNum, orgAddEmpHealthCheckItemsHealthCerNum,
          orgAddEmpHealthCheckItemsHealthTvCerIdCardNum, orgAddEmpHealthCheckItemsImgPic,
          orgAddEmpHealthCheckItemsIsNeedHealthCer, orgAddEmpHealthCheckItemsPic,
          orgAddEmpHealthCheckItemsTvHealthCerCompany, orgAddEmpHealthCheckItemsUploadHealthCerImgPic,
          orgAddEmpHealthCheckItemsUploadHealthCerPic, orgAddEmpImgHeadIcon, orgAddEmpItems,
          orgAddEmpRoleList, orgAddEmpRoles, orgAddEmpStates, orgAddEmpStatesBeOn,
          orgAddEmpStatesLeave, orgAddEmpSubmit, orgAddEmpTitle, orgAddEmpTvCertificationList,
          orgAddEmpTvSubmit, orgAddHealthCerContent, orgAddInfoHelCerNum,
          orgHealthCertificationUploadClDate, orgHealthCertificationUploadDateGoIn,
          orgHealthCertificationUploadTvDate1, orgHealthCertificationUploadTvDate2,
          orgHealthCertificationUploadTvDateTip, orgPersonInfoItem1,
          orgPersonInfoItemDepartName, orgPersonInfoItemIsLeader, orgPersonInfoItemName,
          orgPersonInfoItemPersonAccount, orgPersonInfoItemWorkNum, orgPersonInfoLine1,
          rlHealthCert, tvHealthCertAdd);
    }
    // Reached only through a break, with name holding the field of the failed lookup. For example,
    // if the tree has every view but tv_health_cert_add, all earlier checks pass and name becomes
    // tvHealthCertAdd before the last lookup. The message then reads "Missing required view with
    // ID: tvHealthCertAdd", carrying the field name rather than the numeric value held in id.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
