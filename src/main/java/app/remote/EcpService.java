/*
 * Retrofit declarations of the TV's key and launch endpoints; each returns an unexecuted Call
 * whose path segment is the key name or channel id.
 */
package app.remote;

import okhttp3.ResponseBody;
import retrofit2.Call;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface EcpService {
	@POST("/keypress/{key}")
	Call<ResponseBody> keyPress(@Path("key") String key);

	@POST("/keydown/{key}")
	Call<ResponseBody> keyDown(@Path("key") String key);

	@POST("/keyup/{key}")
	Call<ResponseBody> keyUp(@Path("key") String key);

	@POST("/launch/{id}")
	Call<ResponseBody> launch(@Path("id") String channelId);
}
