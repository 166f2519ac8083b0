// Stand-in for the support library's DialogFragment (not served on Maven Central): shows the
// platform Dialog that onCreateDialog makes.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {

    /**
     * The tag is ignored and the dialog shows at once, not when a transaction commits as in the
     * library.
     */
    public void show(FragmentManager manager, String tag) {
        manager.attach(this);
        onCreateDialog(null).show();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }
}
