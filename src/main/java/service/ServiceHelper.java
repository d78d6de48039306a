/*
 * Holds the ServiceConnection to pass to bindService. When the service binds, the binder is cast
 * to ImageToPDFService.LocalBinder and its service is stored before the listener is told, so the
 * listener can read service right away.
 */
package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velvirel.imagetopdf.tasks.imageToPDF.ImageToPDFService;

/** Binds ImageToPDFService: keeps the bound service and tells the listener once it is connected. */
public final class ServiceHelper {

    public interface Listener {
        void onServiceConnected();
    }

    public final Context context;
    public Listener listener;
    public ImageToPDFService service;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((ImageToPDFService.LocalBinder) binder).getService();
            if (listener != null) listener.onServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A lost connection only clears the field and does not call the listener, so readers
            // must check service for null.
            service = null;
        }
    };

    public ServiceHelper(Context context) {
        this.context = context;
    }
}
