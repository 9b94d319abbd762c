/*
 * Sends a push message to one registration id and shows toasts from any thread. The request JSON
 * is assembled by string concatenation and posted asynchronously with Basic auth to the shared
 * base URL plus "v3/push". The caller's callback runs on the main thread only when the response
 * JSON has "sendno" equal to "0".
 */
package app.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import app.network.RetrofitManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSender {

    public interface SendCallback{
    	public void onSuccess();
    }
    
    public static void sendPushMessage(String reg_id,String msg_content,int type,final SendCallback sendCallback){
    	// JSONObject.quote escapes msg_content, so quotes in it cannot break the JSON; type goes
    	// in as a bare number.
    	String msg="\"message\":{\"msg_content\":\"numpk\",\"title\":\"msg\",\"extras\":{\"value\":"+JSONObject.quote(msg_content)+",\"type\":"+type+"}}";
    	String audience="\"audience\":{\"registration_id\":["+JSONObject.quote(reg_id)+"]},";
    	String bodyJson="{"+"\"platform\":\"android\","+audience+msg+"}";
    	Log.i("JPEU", "DD:audience:"+audience);
    	Log.i("JPEU", "DD:msg:"+msg);
    	Log.i("JPEU", "DD:bodyJson:"+bodyJson);
		OkHttpClient okpush = new OkHttpClient();
		RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson);
		String appkey="YOUR_APP_KEY";
		String mastersecret="YOUR_MASTER_SECRET";
		// NO_WRAP keeps the encoded credentials free of line breaks, which would corrupt the
		// header.
		String autharr= Base64.encodeToString((appkey+':'+mastersecret).getBytes(), Base64.NO_WRAP);
		String auth="Basic "+autharr;
		Request request = new Request.Builder()
		.url(RetrofitManager.INSTANCE.getBaseUrl() + "v3/push")
		.addHeader("Authorization", auth)
		.post(body)
		.build();
		Log.i("JPEU", "DD:url:"+request.toString());
		Call call = okpush.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				
				Log.d("WXsnsAuth_i", "onFailure: ");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String res_body= response.body().string();
				Log.i("WXsnsAuth_i", "User_i=res: "+res_body);
				JSONObject res;
				try {
					res = new JSONObject(res_body);
					// Unparseable bodies, a missing "sendno" and any other value all return
					// without calling sendCallback, so failures are never reported to it.
					if(!res.has("sendno"))return;
					if(!res.getString("sendno").equals("0"))return;
					// OkHttp runs callbacks on a background thread, so success is posted to the
					// main looper.
					new Handler(Looper.getMainLooper()).post(sendCallback::onSuccess);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			});
    }

    public static void showToast(final String toast, final Context context)
    {
        new Thread(new Runnable() {
			public void run()
			    {

			        // The new thread needs its own Looper before a Toast can be made on it; after
			        // 5 seconds quitSafely stops loop() and the thread ends.
			        Looper.prepare();
			        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
			        new Handler(Looper.myLooper()).postDelayed(Looper.myLooper()::quitSafely, 5000);
			        Looper.loop();
			    }
			}).start();
    } 
}
