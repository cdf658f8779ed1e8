/*
 * Wraps the MediaTek HotKnot adapter so that callers can use it on devices that lack it. The
 * constructor only stores the context. init must run first: it asks the framework for the adapter
 * and records in a flag whether that worked. After a successful init, the pass-through methods use
 * the adapter, and completion callbacks reach the caller's listener through an inner class of the
 * framework callback type.
 */
package com.brivelio.fineossupportlibrary.hotknot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.mediatek.hotknot.HotKnotAdapter;

public class HotKnotAdapterWrapper {

    private HotKnotAdapter hotKnotAdapter;
    private Context mContext;
    private boolean isSupported;
    private OnHotKnotCompleteListener callback;
    private HotKnotCallbackWrapper callbackWrapper;

    public HotKnotAdapterWrapper(Context context){
        mContext = context;
    }

    /**
     * Any failure to obtain the adapter becomes a false support flag instead of an exception.
     */
    public void init(){
        try {
            hotKnotAdapter = getHotKnotAdapterFromMTKFramework();
            isSupported = true;
        }catch (HotKnotNotSupportedException e){
            e.printStackTrace();
            isSupported = false;
        }
    }

    /**
     * The exception thrown for a null adapter is caught by the generic handler below and rethrown
     * with its message appended. The error branch is separate because NoClassDefFoundError is not
     * an Exception.
     */
    private HotKnotAdapter getHotKnotAdapterFromMTKFramework(){
        try {
            HotKnotAdapter adapter = HotKnotAdapter.getDefaultAdapter(mContext);
            if(adapter == null){
                throw new HotKnotNotSupportedException(" Hotknot Adapter returned from framework is null.");
            }else {
                return adapter;
            }
        }catch (Exception e){
            throw new HotKnotNotSupportedException(" Exception in request Hotknot adapter : " + e.getMessage());
        }catch (NoClassDefFoundError error){
            throw new HotKnotNotSupportedException(" HotknotAdapter class cannot be found in framework. ");
        }
    }

    public boolean isSupportedBySystem(){
        return isSupported;
    }

    /**
     * Use only after init has set isSupported to true.
     */
    public boolean isEnabled(){
        return hotKnotAdapter.isEnabled();
    }

    public void tryToOpenHotKnotSettingsPage(){
        try {
            Intent hotknotIntent = new Intent("mediatek.settings.HOTKNOT_SETTINGS");
            // NEW_TASK lets a context that is not an activity start the settings screen.
            hotknotIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(hotknotIntent);
        }catch (Exception e){
            e.printStackTrace();
            Log.d("BriveLioSupportLibrary", "tryToOpenHotKnotSettingsPage: open hotknot settings fail." );
        }
    }

    public void setHotKnotBeamUris(Uri[] uris, Activity activity){
        hotKnotAdapter.setHotKnotBeamUris(uris, activity);
    }

    public void setOnHotKnotCompleteCallback(OnHotKnotCompleteListener listener, Activity activity){
        callback = listener;
        callbackWrapper = new HotKnotCallbackWrapper();
        hotKnotAdapter.setOnHotKnotCompleteCallback(callbackWrapper, activity);
    }

    /**
     * Reads the callback field when it is called, so the most recently registered listener
     * receives the status.
     */
    private class HotKnotCallbackWrapper implements HotKnotAdapter.OnHotKnotCompleteCallback{

        @Override
        public void onHotKnotComplete(int status) {
            callback.onHotKnotComplete(status);
        }
    }

    public interface OnHotKnotCompleteListener{
        void onHotKnotComplete(int status);
    }

}
