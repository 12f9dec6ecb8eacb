/*
 * Builds, as strings, the request and page addresses this component calls. Most are a base address
 * looked up by key from AddressConfig followed by a fixed path; a few are fixed literals. The
 * static fields are computed once, top to bottom, when the class is first initialized, so they
 * keep whatever base was configured at that moment. The static methods perform the lookup on each
 * call, except getRoleUrl and getRiskLevel, which reuse the cached base fields.
 */
package com.jh.autoconfigcomponent.network.urls;

import android.os.Handler;
import android.os.Message;

import com.jh.common.app.application.AddressConfig;

public class HttpUrls {

    private static final String BASE_TABLE_URL = "https://portal-test.example:8443/jc6/";

    /**
     * These two endpoints are fixed literals rather than built from a configured base, so the
     * address configuration does not affect them.
     */
    public static final String getPersonExam = "https://exam.example/api/TMTpp/GetPersonalExam";
    public static final String requestFieldInfo = "https://portal-test.example:8443/jc6/api/Layout/getFieldInfo";

    /**
     * Each base is read once at class initialization. The derived paths below have no leading
     * slash, so every configured address must end with a slash to form a valid URL. If a lookup
     * yields null, string concatenation puts the text null at the front of every derived URL.
     */
    private static final String BASE_URL_FORM_WORK_TASK = AddressConfig.getInstance().getAddress("LayoutTaskAddress");
    private static final String BASE_URL_FORM_WORK = AddressConfig.getInstance().getAddress("LayoutAddress");

    private static final String BASE_URL_ADVER = AddressConfig.getInstance().getAddress("Advertisement");

    private static final String BASE_URL_STORE = AddressConfig.getInstance().getAddress("IuStoreAddress");

    private static final String BASE_URL_SIGN = AddressConfig.getInstance().getAddress("SignAddress");
    //用户中心接口地址
    private static final String BASE_USER_ROLE = AddressConfig.getInstance().getAddress("EBCAddress");

    //极盒地址
    private static final String BASE_Five_BalckBox = AddressConfig.getInstance().getAddress("FiveBalckBoxAddress");

    /**
     * Base for getAppConfigValue and the rectification pages. getCarDataAnalysis and
     * getIntelligentDevice read the same key again rather than using this field.
     */
    private static final String PatrolCheckRipxAddress = AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress");

    private static final String DSSAddress = AddressConfig.getInstance().getAddress("DSSAddress");

    private static final String TVADDRESS = AddressConfig.getInstance().getAddress("TVDeviceAddress");

//    工作台服务接口
    public static final String requestFormWork = BASE_URL_FORM_WORK + "api/FormWork/FormWorkGet";
    /**
     * Static initializers run in textual order, so the base fields must stay declared above every
     * constant that joins them. Using a base field by its simple name before its declaration is
     * rejected by the compiler as an illegal forward reference.
     */
    public static final String requestSectionGet = BASE_URL_FORM_WORK + "api/FormWork/FormWorkSectionGet";
    public static final String requestWorkList = BASE_URL_FORM_WORK_TASK + "api/Work/GetAllWorkList";
    public static final String requestAdverList = BASE_URL_ADVER + "Pelmedor.AMP.ADM.SV.AdComponentSV.svc/GetPelmedorCostAds";
    public static final String requestStatistics = BASE_URL_ADVER + "Pelmedor.AMP.ADM.SV.AdComponentSV.svc/UserVisitCostAD";
    public static final String requestStore = TVADDRESS + "SynPatrol/GetStoreList";
    public static final String requestTypes = BASE_URL_FORM_WORK + "api/FormWork/GetAssemblyDetails";
    public static final String requestAreaTypes = BASE_URL_FORM_WORK + "api/FormWork/GetAreaAssemblyDetails";
    public static final String requestAreaTypesList = BASE_URL_FORM_WORK + "api/MiddleRelation/GetPCCheckedAssemblyList ";
    public static final String requestAreaSrc = BASE_URL_FORM_WORK + "api/MiddleRelation/GetPCCheckedAssembly";
    public static final String requestSaveTypes = BASE_URL_FORM_WORK + "api/FormWork/MiddleRelationOpretation_App";
    public static final String requestSign = BASE_URL_SIGN + "Pelmedor.AMP.Sign.SV.GiveRewardsSV.svc/getMyIntegralStat";
    //判断当前组织是否进驻、管理组织信息是否同步
    public static final String requestOrgUserType = BASE_USER_ROLE + "Pelmedor.AMP.EBC.BP.EmployeeBP.svc/getOrgUserType";
    public static final String updateSubmitFormInfo = BASE_URL_FORM_WORK_TASK + "api/FormOperate/OperateSubmitFormInfo";

    public static final String OperateFormInfoById = BASE_Five_BalckBox + "jc6/api/Layout/getFieldInfo2";
    public static final String OperateFormOperateGetInfo = BASE_URL_FORM_WORK_TASK + "api/FormOperate/OperateFormOperateGetInfo";
    public static final String Relationship = BASE_Five_BalckBox + "jc6/api/JForm/getRelationship";
    public static final String GetCheckControl = BASE_Five_BalckBox + "jc6/api/JForm/getCheckControl";
    public static final String GETROLEBYUSERIDANDORGID = BASE_URL_FORM_WORK + "api/FormWork/GetAppUserRole";
    public static final String GetSection_AssemblyProperty = BASE_URL_FORM_WORK + "api/FormWork/GetSection_AssemblyProperty";

    /**
     * From here on several URLs are public but not final, so any code can reassign them at run
     * time and later readers get the new value; the final constants cannot change after
     * initialization.
     */
    public static String getAppConfigValue = PatrolCheckRipxAddress + "api/StoreCommonConfig/GetAppConfigValue";

    public static String getUserRoleStores = BASE_URL_FORM_WORK + "api/FormWork/GetUserRoleStores";
    public static String getUserAndRole = BASE_URL_FORM_WORK + "api/FormWork/GetUserOrgRoles";
    public static String getWorkBenchRole = BASE_URL_FORM_WORK + "api/FormWork/GetWorkBenchRole";
    public static String getCommonWorkBench = BASE_URL_FORM_WORK + "api/FormWork/GetCommonWorkBench";
    public static String getAllCommonWorkBench = BASE_URL_FORM_WORK + "api/FormWork/GetAllCommonWorkBench";
    public static String insertFormWorkRelat = BASE_URL_FORM_WORK + "api/FormWork/InsertFormWorkRelat";
    public static String GetUserInfoByUserAndOrg = BASE_USER_ROLE + "Pelmedor.AMP.EBC.SV.EmployeeQuerySV.svc/GetUserInfoByUserAndOrg";
    public static String GetEbcOrgIdByAppid = BASE_USER_ROLE + "Pelmedor.AMP.EBC.SV.OrganizationQuerySV.svc/GetEbcOrgIdByAppid";

    public static String changeUseful = BASE_URL_FORM_WORK + "api/FormWork/ChangeUseful";
    public static String getFormWorkStyle = BASE_URL_FORM_WORK + "api/FormWork/GetUserFormWorkSection";

    //获取员工等级
    public static String requestSignLevel = BASE_URL_SIGN + "Pelmedor.AMP.Sign.SV.GiveRewardsSV.svc/GetScoreBasicInfoFreeze";

    //获取检查日历界面数据
    public static String getDateRangeWorkStatus = BASE_URL_FORM_WORK + "api/Work/GetDateRangeWorkStatus";

    //获取检查日历默认展示门店
    public static final String SAVESELECTEDMENU = BASE_URL_FORM_WORK + "api/Work/GetDateRangeWorkCacheStatus";

    //    获取门店信息
    public static final String getStoreBasic = BASE_URL_FORM_WORK_TASK + "api/FormOperate/GetStoreBasic";

    /**
     * Several addresses below end in a question mark; callers append their key=value pairs
     * directly after it.
     */
    public final static String reuqestInspectWorkSubmit = BASE_URL_FORM_WORK_TASK + "api/Work/InspectWorkSubmit";
    //危害因素评估、公共卫生检查表的url
    public final static String getTableUrl = BASE_Five_BalckBox + "jc6/OAPlus/view/JForm/form.html?";

    //整改
    public final static String getTableUrl1 = PatrolCheckRipxAddress + "ui/RectificationManagement/#/?";
    //任务弹框
    public final static String getTableUrl2 = PatrolCheckRipxAddress + "ui/RectificationManagement/#/task?";
    //获取流程注销页面
    public static final String requestProcessRevocation = BASE_URL_FORM_WORK + "api/Work/ProcessRevocation?";
    //获取信用AI页面地址
    public static final String getSignInUrl = DSSAddress + "Html/FiveSetDaily/FiveSetDaily.html?";

    public static String getVisitorFormWork = BASE_URL_FORM_WORK + "api/FormWork/GetYoukeFormWork";
    public static final String getStoreIndexData = BASE_URL_FORM_WORK + "api/FormWork/GetIndexData";

    //  获取竖版综合考核门店检查项列表
    public static final String requestVerticalAreaTypes = BASE_URL_FORM_WORK + "api/MiddleRelation/MiddleRelationActivityGet_App";

    //    关联检查表
    public static final String requestAssociateTable = BASE_Five_BalckBox + "jc6/api/JForm/getEntryData";
    public static final String requestTvDevice = TVADDRESS + "LargeTv/AddStoreTvConfig";
    public static final String getHistoryScreeninglist = BASE_URL_FORM_WORK_TASK + "api/Work/GetHistoryWorkList";

    public static final String GetRectificationRecord = BASE_URL_FORM_WORK_TASK +"api/Work/GetRectificationRecord";

    /**
     * These two read the PatrolCheckRipxAddress key directly instead of through the cached field,
     * but they are still evaluated only once, at class initialization.
     */
    public static final String getCarDataAnalysis = AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress") + "api/Car/GetLable";
    public static final String getIntelligentDevice = AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress") + "api/IntelligentDeviceData/GetIntelligentDeviceList";

    /**
     * Per-instance handler bound to the looper of the thread that constructs an HttpUrls object.
     * Its callback returns false, so each message then also goes to the Handler's own
     * handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            return false;
        }
    });

    private void textHandler() {
        handler.sendEmptyMessage(1);
    }

    /**
     * Builds an icon address from a fresh base lookup. For example, icon a.png gives the
     * PatrolCheckAddress value followed by ui/mapLogo/a.png; the icon name is appended as given.
     */
    public static String getMapIcon(String icon){
        return getBaseAddress()+"ui/mapLogo/"+icon;
    }

    /**
     * Performs the lookup on every call instead of caching it in a static field.
     */
    public static String getBaseAddress(){
        return AddressConfig.getInstance().getAddress("PatrolCheckAddress");
    }

    /**
     * Uses the LayoutAddress value cached at class initialization, not a fresh lookup.
     */
    public static String getRoleUrl(){
        return BASE_URL_FORM_WORK+ "api/FormWork/GetRoleInfo";
    }

    /**
     * Reads the TVDeviceAddress key at call time, whereas getRiskLevel and requestStore use the
     * copy cached in TVADDRESS.
     */
    public static String getStoreInfoForAuthority(){
        return AddressConfig.getInstance().getAddress("TVDeviceAddress")+"SynPatrol/GetStoreRelatInfoList";
    }

    /**
     * Example: userId u1 and appId a1 give the ShopGoodsAddress value followed by
     * pgs/api/Wallet/Personal?userId=u1&appId=a1. Both values go into the query string exactly as
     * given.
     */
    public static String getWalletBalance(String userId, String appId){
        return AddressConfig.getInstance().getAddress("ShopGoodsAddress")+ "pgs/api/Wallet/Personal?userId="+userId+"&appId="+appId;
    }

    public static String getRiskLevel(){
        return TVADDRESS+"SynPatrol/GetStoreRateByStoreId";
    }
}
