// Stand-in for the framework class of a HotKnot phone: its public fields hold the phone's state,
// so that a caller or a test can play the phone's part.
package com.mediatek.hotknot;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

public class HotKnotAdapter {

    /** The phone's adapter; null on a phone without HotKnot. */
    public static HotKnotAdapter phoneAdapter = new HotKnotAdapter();
    public boolean enabled;
    public Uri[] beamUris;
    /** The phone calls it to complete a transfer with a status. */
    public OnHotKnotCompleteCallback completeCallback;

    public static HotKnotAdapter getDefaultAdapter(Context context){
        return phoneAdapter;
    }

    public boolean isEnabled(){
        return enabled;
    }

    public void setHotKnotBeamUris(Uri[] uris, Activity activity){
        beamUris = uris;
    }

    public void setOnHotKnotCompleteCallback(OnHotKnotCompleteCallback callback, Activity activity){
        completeCallback = callback;
    }

    public interface OnHotKnotCompleteCallback{
        void onHotKnotComplete(int status);
    }
}
