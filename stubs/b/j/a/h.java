// Stand-in for the support library's Fragment under its shrunk name, as the home fragments were
// written against it; it hands every call on to androidx's Fragment.
package b.j.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class h extends Fragment {

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onActivityCreated. */
    public void c(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /** onDestroy. */
    public void I() {
        super.onDestroy();
    }

    /** onPause. */
    public void M() {
        super.onPause();
    }

    /** onResume. */
    public void N() {
        super.onResume();
    }

    /** getActivity. */
    public final FragmentActivity d() {
        return getActivity();
    }

    /** startActivity. */
    public final void a(Intent intent) {
        startActivity(intent);
    }

    /** getString. */
    public final String a(int resId) {
        return getString(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        c(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        I();
    }

    @Override
    public void onPause() {
        M();
    }

    @Override
    public void onResume() {
        N();
    }
}
