package app.push;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import c5.b0_2;
import c5.d0_2;
import c5.e0_2;
import c5.e_2;
import c5.f0_2;
import c5.f_2;
import c5.z_2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSender {

    public interface SendCallback{
    	public void onSuccess();
    }
    
    public static void sendPushMessage(String reg_id,String msg_content,int type,final SendCallback sendCallback){
    	String msg="\"message\":{\"msg_content\":\"numpk\",\"title\":\"msg\",\"extras\":{\"value\":"+JSONObject.quote(msg_content)+",\"type\":"+type+"}}";
    	String audience="\"audience\":{\"registration_id\":["+JSONObject.quote(reg_id)+"]},";
    	String bodyJson="{"+"\"platform\":\"android\","+audience+msg+"}";
    	Log.i("JPEU", "DD:audience:"+audience);
    	Log.i("JPEU", "DD:msg:"+msg);
    	Log.i("JPEU", "DD:bodyJson:"+bodyJson);
		b0_2 okpush = new b0_2();
		e0_2 body=e0_2.create(z_2.f("application/json; charset=utf-8"), bodyJson);
		String appkey="YOUR_APP_KEY";
		String mastersecret="YOUR_MASTER_SECRET";
		String autharr= Base64.encodeToString((appkey+':'+mastersecret).getBytes(), Base64.NO_WRAP);
		String auth="Basic "+autharr;
		d0_2 request = new d0_2.a_2()
		.m("https://api.jpush.cn/v3/push")
		.a("Authorization", auth)
		.i(body)
		.b();
		Log.i("JPEU", "DD:url:"+request.toString());
		e_2 call = okpush.a(request);
		call.enqueue(new f_2() {
			@Override
			public void onFailure(e_2 call, IOException e) {
				
				Log.d("WXsnsAuth_i", "onFailure: ");
			}

			@Override
			public void onResponse(e_2 call, f0_2 response) throws IOException {
				String res_body= response.j().string();
				Log.i("WXsnsAuth_i", "User_i=res: "+res_body);
				JSONObject res;
				try {
					res = new JSONObject(res_body);
					if(!res.has("sendno"))return;
					if(!res.getString("sendno").equals("0"))return;
					sendCallback.onSuccess();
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

			        Looper.prepare();
			        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
			        Looper.loop();
			    }
			}).start();
    } 
}
