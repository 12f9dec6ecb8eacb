/*
 * Serializable data holder for one health certificate's edit form, posted as the request body by
 * CreateOrUpdateHealPresenter. It carries identifiers for the record, app, organization, user and
 * store, and the certificate details named in the field comment. It also holds display settings:
 * whether the card is shown, the user's image, a download permission and an origin code. Every
 * field has a plain getter and setter with no validation, and isShowHealthCard can be reached
 * through two accessor pairs.
 */
package com.jh.employeefiles.tasks.bean;

import java.io.Serializable;

public class HealthCertEditBean implements Serializable {


    /**
     * examOrg : 医疗机构名称
     * examDate : 检查日期
     * examImg : 证件正面地址
     * examImgBack : 证件背面地址
     * healNum : 证件编号
     * cpyName : 被检对象
     * examName : 证件姓名
     * examSex : 性别
     * examAge : 年龄
     * idyNum : 身份证号码
     * examTel : 手机号
     * examValid : 证件有效期
     * sourceType : 证件来源
     * claimTel : 免责申明联系电话
     */

    private String examId;
    private String appId;
    private String orgId;
    private String userId;
    private String storeId;
    private String examOrg;
    private String examDate;
    private String examImg;
    private String examImgBack;
    private String healNum;
    private String cpyName;
    private String examName;
    private String examSex;
    /**
     * Boxed Integer, so an unset age stays null instead of defaulting to 0, and the same applies
     * to sourceType; unboxing either into an int while it is null throws NullPointerException.
     */
    private Integer examAge;
    private String idyNum;
    private String examTel;
    private String examValid;
    private Integer sourceType;
    private String claimTel;

    /**
     * Boxed Boolean, so unlike isCanDownLoad it starts as null rather than false.
     */
    private Boolean isShowHealthCard;
    private String userImg;
    /**
     * Primitive, so it is false until setCanDownLoad is called.
     */
    private boolean isCanDownLoad;
    /**
     * Primitive int that is 0 until set; nothing in this class limits its range.
     */
    private int whereFrom;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getExamOrg() {
        return examOrg;
    }

    public void setExamOrg(String examOrg) {
        this.examOrg = examOrg;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getExamImg() {
        return examImg;
    }

    public void setExamImg(String examImg) {
        this.examImg = examImg;
    }

    public String getExamImgBack() {
        return examImgBack;
    }

    public void setExamImgBack(String examImgBack) {
        this.examImgBack = examImgBack;
    }

    public String getHealNum() {
        return healNum;
    }

    public void setHealNum(String healNum) {
        this.healNum = healNum;
    }

    public String getCpyName() {
        return cpyName;
    }

    public void setCpyName(String cpyName) {
        this.cpyName = cpyName;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamSex() {
        return examSex;
    }

    public void setExamSex(String examSex) {
        this.examSex = examSex;
    }

    public Integer getExamAge() {
        return examAge;
    }

    public void setExamAge(Integer examAge) {
        this.examAge = examAge;
    }

    public String getIdyNum() {
        return idyNum;
    }

    public void setIdyNum(String idyNum) {
        this.idyNum = idyNum;
    }

    public String getExamTel() {
        return examTel;
    }

    public void setExamTel(String examTel) {
        this.examTel = examTel;
    }

    public String getExamValid() {
        return examValid;
    }

    public void setExamValid(String examValid) {
        this.examValid = examValid;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getClaimTel() {
        return claimTel;
    }

    public void setClaimTel(String claimTel) {
        this.claimTel = claimTel;
    }

    /**
     * This pair and getShowHealthCard/setShowHealthCard read and write the same field, so a value
     * set through one pair is returned by the other.
     */
    public Boolean isIsShowHealthCard() {
        return isShowHealthCard;
    }

    /**
     * Accepts null, which is then returned by both getters.
     */
    public void setIsShowHealthCard(Boolean showHealthCard) {
        isShowHealthCard = showHealthCard;
    }

    public Boolean getShowHealthCard() {
        return isShowHealthCard;
    }

    public void setShowHealthCard(Boolean showHealthCard) {
        isShowHealthCard = showHealthCard;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    /**
     * The getter and the field share the name isCanDownLoad, while the setter drops the "is"
     * prefix.
     */
    public boolean isCanDownLoad() {
        return isCanDownLoad;
    }

    public void setCanDownLoad(boolean canDownLoad) {
        isCanDownLoad = canDownLoad;
    }

    public int getWhereFrom() {
        return whereFrom;
    }

    public void setWhereFrom(int whereFrom) {
        this.whereFrom = whereFrom;
    }
}
