package app.datastore;

import com.cyriro.android.api.common.ElkEvent;

import http.Body;
import http.Headers;
import http.POST;
import reactive.SingleResult;
import runtime.Unit;

public interface EventLogService {

  /**
   * Sends one event as a JSON body to the relative path log-v2.
   */
  @Headers("Content-Type: application/json")
  @POST("log-v2")
  SingleResult<Unit> sendEvent(@Body ElkEvent event);

}
