/*
 * Shows a loading dialog with a spinning image that a touch outside cannot close. It records the
 * current size of AppState.queueA as totalCount and initialCount, then starts a
 * LoadingProgressTask thread that holds this fragment. Progress reaches the screen through
 * messageHandler: what 1 puts msg.obj's text into mProgress, and what 2 cancels the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import state.AppState;

@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class LoadingDialogFragment extends  DialogFragment{
    public Context context;
    public TextView mProgress;
    public TextView mLoadingMessage;
    public int totalCount=0;
    public int initialCount=0;
    public static final int DEFAULT_STATE=0;

    public LoadingDialogFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        context = getActivity();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(com.dsp.DL_PA8_10.R.layout.clb_layout_loading_dialog, container, false);
        ImageView imgLoading = view.findViewById(com.dsp.DL_PA8_10.R.id.id_loading_dialog_img);
        mProgress = view.findViewById(com.dsp.DL_PA8_10.R.id.id_tv_progress);
        mLoadingMessage = view.findViewById(com.dsp.DL_PA8_10.R.id.id_tv_loading_message);
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), com.dsp.DL_PA8_10.R.anim.clb_cirle);
        // A linear interpolator keeps the spin at a constant speed instead of easing at each end
        // of a cycle.
        operatingAnim.setInterpolator(new LinearInterpolator());
        imgLoading.startAnimation(operatingAnim);
        mLoadingMessage.setText(context.getResources().getString(com.dsp.DL_PA8_10.R.string.loading));
        this.totalCount = AppState.queueA.size();
      // initialCount starts as a copy of totalCount, so it still holds the starting queue size if
      // totalCount is changed later.
      initialCount=totalCount;
        getDialog().setOnKeyListener( PassKeyListener.INSTANCE);
        // 启动后台线程
        new Thread(new LoadingProgressTask(this)).start();

        return view;
    }

    // Built with the no-argument Handler constructor when the fragment object is created, so
    // messages run on that thread's Looper. This is what lets the background task change views
    // through it.
    public Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1: // 读取数据
                    // msg.obj must be non-null for what 1, because toString is called on it.
                    mProgress.setText(msg.obj.toString());
                    break;
                case 2: // 准备完毕
                    // The dialog may already be gone when a what 2 message arrives, so it is
                    // checked before cancel.
                    if (getDialog() != null) {
                        getDialog().cancel();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
