package allavio.infiviz.network.callbacks;

import retrofit2.Response;

/**
 * Callback for calls whose answer the caller does not need. The base class still logs the call.
 */
public class EmptyCallback<T> extends InfiCallback<T> {

    @Override
    protected void onResponse(Response<T> response) {
        // nothing to do
    }
}
