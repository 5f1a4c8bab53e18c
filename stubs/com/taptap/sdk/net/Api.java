// Stand-in for the TapTap sign-in service, which is not rebuilt here: the answer of a call to the service.
package com.taptap.sdk.net;

public class Api {
    public interface ApiCallback<T> {
        void onSuccess(T result);

        void onError(Throwable error);
    }
}
