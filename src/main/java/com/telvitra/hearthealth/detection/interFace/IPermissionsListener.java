package com.telvitra.hearthealth.detection.interFace;

/**
 * Description : 权限回调
 */

public interface IPermissionsListener {

    /**
     * 权限获取成功
     */
    void onPermissionsSuccess();

    /**
     * 权限获取失败
     */
    void onPermissionsFail();
}
