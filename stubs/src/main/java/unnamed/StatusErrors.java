// Stand-in: turns a Firebase Auth status into the exception that its tasks fail with.
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class StatusErrors {
    public static ApiException toException(Status status) {
        return new ApiException(status);
    }
}
