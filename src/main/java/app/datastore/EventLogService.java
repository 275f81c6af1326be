/*
 * Retrofit service that POSTs an ElkEvent as a JSON body to the log-v2 endpoint and emits Unit
 * when the call completes.
 */
package app.datastore;

import com.cyriro.android.api.common.ElkEvent;

import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface EventLogService {

  @Headers("Content-Type: application/json")
  @POST("log-v2")
  Single<Unit> sendEvent(@Body ElkEvent event);

}
