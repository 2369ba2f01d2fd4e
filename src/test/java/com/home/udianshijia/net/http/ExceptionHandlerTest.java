/*
 * Checks the code that BaseObserver's onFailure receives for each kind of request error: an HTTP
 * status passes through, while parse, network and other errors map to ExceptionHandler's
 * constants.
 */
package com.home.udianshijia.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonSyntaxException;
import com.home.udianshijia.net.data.BaseObserver;
import io.reactivex.Observable;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlerTest {

  /** The code a BaseObserver hands on for an error, its message checked to be set. */
  private static int failureCode(Throwable error) {
    List<Integer> codes = new ArrayList<>();
    // Observable.error signals on subscribe, so onFailure has run by the size check below; exactly
    // one call is required.
    Observable.<String>error(error).subscribe(new BaseObserver<String>() {
      @Override
      public void onSuccess(String s) {}

      @Override
      public void onFailure(int code, String msg) {
        assertNotNull(msg);
        codes.add(code);
      }
    });
    assertEquals(1, codes.size());
    return codes.get(0);
  }

  @Test
  public void requestErrorsReachTheObserverAsCodeAndMessage() {
    // A 404 Retrofit error response is wrapped in HttpException, whose status is handed on
    // unchanged.
    Response<String> notFound = Response.error(404, ResponseBody.create(MediaType.get("text/plain"), "gone"));
    assertEquals(404, failureCode(new HttpException(notFound)));
    assertEquals(ExceptionHandler.PARSE_ERROR, failureCode(new JsonSyntaxException("bad json")));
    // A socket timeout counts as a network error; an unrelated exception falls to UNKNOWN.
    assertEquals(ExceptionHandler.NETWORK_ERROR, failureCode(new SocketTimeoutException()));
    assertEquals(ExceptionHandler.UNKNOWN, failureCode(new IllegalStateException()));
  }
}
