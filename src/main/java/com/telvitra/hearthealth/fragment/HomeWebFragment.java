/*
 * Hosts the home page, a bundled HTML asset, in the base fragment's web view and bridges it to
 * native code. loadUrl registers an AndroidtoJs object as the script interface "native" and gives
 * it mTestHandler. The handler dispatches messages by their what code to methods that call page
 * script with evaluateJavascript, open other activities, switch the bottom tab or start a video
 * call. Values sent to script are formatted with toJsValue or Gson so they form valid arguments.
 * showUpdateData offers an update when the installed version is older, clearing local state and
 * starting a download service.
 */
package com.telvitra.hearthealth.fragment;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.telvitra.hearthealth.activity.HomeActivity;
import com.telvitra.hearthealth.activity.NewWebActivity;
import com.telvitra.hearthealth.activity.VideoChatViewActivity;
import com.telvitra.hearthealth.activity.WebActivity;
import com.telvitra.hearthealth.base.BaseFragment;
import com.telvitra.hearthealth.base.HaiBaoApplication;
import com.telvitra.hearthealth.common.Constant;
import com.telvitra.hearthealth.common.UserInfoSP;
import com.telvitra.hearthealth.model.UpdateBean;
import com.telvitra.hearthealth.navtojs.AndroidtoJs;
import com.telvitra.hearthealth.navtojs.jsmodel.ActivityJump;
import com.telvitra.hearthealth.navtojs.jsmodel.ResponseModel;
import com.telvitra.hearthealth.service.ChatService;
import com.telvitra.hearthealth.service.DownloadService;
import com.telvitra.hearthealth.utils.DialogUtils;
import com.telvitra.hearthealth.utils.VersionUtils;
import com.tencent.smtt.sdk.ValueCallback;

/**
 * 主页面
 */

public class HomeWebFragment extends BaseFragment{


    public String mHomeUrl = "file:///android_asset/new/html/home/Main.html";
    public String title;
    /**
     * Static, so it holds the context of whichever instance last ran initView, shared by every
     * instance of this class.
     */
    public static Context context;
    private ProgressDialog pd;


    public static HomeWebFragment newInstance() {
        return new HomeWebFragment();
    }


    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the fragment, and the web view calls below run there. Each what code selects
     * one action and msg.obj carries its argument, whose type must match the cast in that case or
     * a ClassCastException is thrown.
     */
    public Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 305209347:
                    toJsNetSuccess((ResponseModel) msg.obj);
                    break;

                case 305209348:
                    toJsNetFailure((ResponseModel) msg.obj);
                    break;

                case 305209344:
                    sendToken(msg.obj.toString());
                    break;

                case 305209345:
                    PageAdjustment((ActivityJump) msg.obj);
                    break;
                case 305209378:
                    GetBaseInfo();
                    break;
                // The object is the tab index as text, which selectTab parses.
                case 1092:
                    String id = (String) msg.obj;
                    selectTab(id);
                    break;
                case 305209394:
                    String room = (String) msg.obj;
                    callVideo(room);
                    break;
                case 1096:
                    UpdateBean updateBean = (UpdateBean) msg.obj;
                    showUpdateData(updateBean);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Stores the download address before anything else, whatever the outcome, then acts only when
     * compareVersion returns a negative result for the installed version name against the offered
     * one. For a mandatory update, user data, push, notifications and the chat service are shut
     * down before the dialog appears, so they stay stopped even if the user declines.
     */
    public void showUpdateData(final UpdateBean data){
        Constant.URL_APK_UPDATE = data.getDownloadurl();
        int local = VersionUtils.compareVersion(String.valueOf(VersionUtils.getVersionName(mContext)), data.getAppeditionsn());
        if (local < 0) {
            if (data.getIsmandatory()) {
                //清除用户数据
                if (UserInfoSP.getUser(mContext) != null) {
                    UserInfoSP.clear(mContext);
                }
                //清除用户数据
                UserInfoSP.clear(mContext);
                //结束push服务。
                JPushInterface.stopPush(mContext);
                //清楚通知效果
                NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancelAll();
                //关闭聊天服务
                mContext.stopService(new Intent(mContext, ChatService.class));
            }
            // Confirm repeats the cleanup, shows a progress dialog that neither an outside touch
            // nor the back key can dismiss, and starts DownloadService. Cancel calls exit on the
            // home activity and the application only when the update is mandatory.
            DialogUtils.showConfirmDialogNo(mContext, "版本更新", data.getComment(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //做更新处理
                            //清除用户数据
                            if (UserInfoSP.getUser(mContext) != null) {
                                UserInfoSP.clear(mContext);
                            }

                            //清除用户数据
                            UserInfoSP.clear(mContext);

                            //结束push服务。
                            JPushInterface.stopPush(mContext);
                            //清楚通知效果
                            NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                            nm.cancelAll();
                            //关闭聊天服务
                            mContext.stopService(new Intent(mContext, ChatService.class));
                            // 创建ProgressDialog对象
                            pd = new ProgressDialog(mContext);
                            // 设置ProgressDialog 提示信息
                            pd.setMessage("下载完成后请重新安装");
                            // 设置点击进度对话框外的区域对话框不消失
                            pd.setCanceledOnTouchOutside(false);
                            // 设置ProgressDialog 按返回键时是否取消
                            pd.setCancelable(false);
                            // 让ProgressDialog显示
                            pd.show();
                            //更新Apk
                            Intent intent = new Intent(mContext, DownloadService.class);
                            mContext.startService(intent);
                        }
                    },
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (data.getIsmandatory()) {
                                HomeActivity.instense.exit();
                                HaiBaoApplication.getInstance().exit();
                            }
                        }
                    });
        }
    }


    @Override
    public void loadUrl() {
        // The bridge is added before loadUrl because a web view makes added interfaces visible
        // only from the next page load, so the page finds "native" as soon as its script runs.
        AndroidtoJs msc = new AndroidtoJs(getActivity(), getActivity().getWindow());
        msc.setmHandler(mTestHandler);
        mWebView.addJavascriptInterface(msc, "native");
        mWebView.loadUrl(mHomeUrl);
    }


    /**
     * 网络请求获得数据传递给Js
     *
     * @param response
     */
    public void toJsNetSuccess(final ResponseModel response) {
        // Calls the script function named in the response with its result as the one argument. For
        // example, function showList with result [1, 2] gives javascript:showList([1,2]). The
        // returned value is ignored.
        mWebView.evaluateJavascript("javascript:" + response.getFunction() + "(" + toJsValue(response.getResult()) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * 网络请求异常传递给Js
     *
     * @param response
     */
    public void toJsNetFailure(final ResponseModel response) {
        // A failure names only a function, which is called with no arguments.
        mWebView.evaluateJavascript("javascript:" + response.getRefunction() + "()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * 推送内容传递给Js
     *
     * @param data
     */
    public void pushData(String data) {
        mWebView.evaluateJavascript("javascript:pushData(" + toJsValue(data) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * 获取Token
     *
     * @param data
     */
    public void sendToken(String data) {
        // Unlike toJsValue, the token is always quoted as a string literal: abc becomes
        // sendToken("abc" ).
        mWebView.evaluateJavascript("javascript:sendToken(" + new Gson().toJson(data) + " )", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Turns text into a script argument. Null gives the literal null. Text that Gson parses as
     * JSON is re-serialized as that value, so {"a": 1} becomes {"a":1} and the page gets an
     * object, not a string. Text that fails to parse is quoted as a string.
     */
    private static String toJsValue(String value) {
        if (value == null) {
            return "null";
        }
        Gson gson = new Gson();
        try {
            return gson.toJson(new JsonParser().parse(value));
        } catch (JsonParseException e) {
            return gson.toJson(value);
        }
    }




    @Override
    public void initView() {
        context = mContext;
    }

    /**
     * 页面跳转
     *
     * @param jump
     */
    public void PageAdjustment(ActivityJump jump) {

        Gson gson = new Gson();
        if ("".equals(jump.getTitle())) {
            String JsonData = gson.toJson(jump.getData());

            String url = "file:///android_asset/" + jump.getUrl() + ".html";
            Intent intent = new Intent(mContext, NewWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", jump.getTitle());
            intent.putExtra("data", JsonData);
            // onActivityResult has no branch for request code 10020, so this result is ignored.
            startActivityForResult(intent, 10020);
        } else {
            String url = "file:///android_asset/" + jump.getData() + ".html";
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", jump.getUrl());
            intent.putExtra("title", jump.getTitle());
            intent.putExtra("data", url);
            startActivityForResult(intent, 10020);
        }
    }

    public void GetBaseInfo() {
        Gson gson = new Gson();
        // Gson serializes a null user as null, so the page then receives BaseInfo(null).
        String JsonData = gson.toJson(UserInfoSP.getUser(mContext));

        mWebView.evaluateJavascript("javascript:BaseInfo(" + JsonData + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });

    }

    private void selectTab(String id) {
        // Integer.valueOf throws NumberFormatException on non-numeric text. The static
        // HomeActivity instance must already be set.
        HomeActivity.instense.bottomNavigationBar.selectTab(Integer.valueOf(id));
    }

    private void callVideo(String room) {
        //跳转视频对讲
        Intent intent = new Intent(mContext, VideoChatViewActivity.class);
        intent.putExtra("roomid", room);
        // onActivityResult matches request code 10003 to report the finished call back to the
        // page.
        startActivityForResult(intent, 10003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10003) {
            // A missing time extra yields null, which toJsValue passes as the literal null.
            String time = data.getStringExtra("time");

            mWebView.evaluateJavascript("javascript:hangVideo(" + toJsValue(time) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    public void bindEvent() {

    }
}
