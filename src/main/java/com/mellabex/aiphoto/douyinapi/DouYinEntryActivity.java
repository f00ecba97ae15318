/*
 * Receives the intent that launches this activity and passes it to a Douyin open API instance,
 * which calls back into this class as its event handler. A response is logged when its type is the
 * share case. Requests are ignored, and an intent the API cannot handle shows a toast.
 */
package com.mellabex.aiphoto.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    DouYinOpenApi douYinOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is created for each activity instance and bound to it before the launching
        // intent is handled.
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        Intent intent = getIntent();
        douYinOpenApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            // share response
            case 4:
                Share.Response response = (Share.Response) resp;
                Log.d("douyin", "分享失败,errorCode: " + response.errorCode + "subcode" + response.subErrorCode + " Error Msg : " + response.errorMsg);
                break;
            default:
        }
        // This runs for every response type, so the activity closes after any response.
        finish();
    }

    @Override
    public void onErrorIntent(Intent intent) {
        Toast.makeText(this, "Intent出错", Toast.LENGTH_LONG).show();
    }
}
