/*
 * Hosts the personal page, a bundled HTML asset, in the base fragment's web view. loadUrl
 * registers an AndroidtoJs bridge named "native" and hands it mTestHandler. The handler dispatches
 * messages by what code to methods that pass network results, a token or the stored user to page
 * script, open a new web activity or switch the bottom tab. toJsValue and Gson format values so
 * they form valid script arguments.
 */
package com.telvitra.hearthealth.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.telvitra.hearthealth.activity.HomeActivity;
import com.telvitra.hearthealth.activity.NewWebActivity;
import com.telvitra.hearthealth.base.BaseFragment;
import com.telvitra.hearthealth.common.UserInfoSP;
import com.telvitra.hearthealth.navtojs.AndroidtoJs;
import com.telvitra.hearthealth.navtojs.jsmodel.ActivityJump;
import com.telvitra.hearthealth.navtojs.jsmodel.ResponseModel;
import com.tencent.smtt.sdk.ValueCallback;

/**
 * 我的页面
 */

public class MyWebFragment extends BaseFragment {


    public String mHomeUrl = "file:///android_asset/new/html/home/My.html";
    public String title;
    /**
     * Static, so every instance shares the context stored by the latest initView call.
     */
    public static Context context;

    public static MyWebFragment newInstance() {
        return new MyWebFragment();
    }


    /**
     * Runs on the looper of the thread that constructs the fragment. msg.obj must match each
     * case's cast, or a ClassCastException is thrown.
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
                case 1092:
                    String id = (String) msg.obj;
                    selectTab(id);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void loadUrl() {
        // The interface is added before loadUrl because a web view exposes it only from the next
        // page load.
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
        // Builds a call to the script function named in the response. For example, function
        // showList with result [1, 2] gives javascript:showList([1,2]). The result callback is
        // ignored.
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
        // The failure function is called with no arguments.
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
        // The token is always quoted as a string literal: abc becomes sendToken("abc" ).
        mWebView.evaluateJavascript("javascript:sendToken(" + new Gson().toJson(data) + " )", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Null becomes the literal null. Text that Gson parses is re-serialized as that JSON value, so
     * {"a": 1} becomes {"a":1}. Text that fails to parse is passed as a quoted string.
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
        String JsonData = gson.toJson(jump.getData());

        String url = "file:///android_asset/" + jump.getUrl() + ".html";
        Intent intent = new Intent(mContext, NewWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", jump.getTitle());
        intent.putExtra("data", JsonData);
        startActivityForResult(intent, 10020);
    }

    public void GetBaseInfo() {
        Gson gson = new Gson();
        // Gson.toJson turns a null user into null, so the page then receives BaseInfo(null).
        String JsonData = gson.toJson(UserInfoSP.getUser(mContext));

        mWebView.evaluateJavascript("javascript:BaseInfo(" + JsonData + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });

    }

    private void selectTab(String id) {
        // Integer.valueOf throws NumberFormatException on non-numeric text. HomeActivity.instense
        // must already be set.
        HomeActivity.instense.bottomNavigationBar.selectTab(Integer.valueOf(id));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void bindEvent() {

    }
}
