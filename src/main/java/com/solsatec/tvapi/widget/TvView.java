/*
 * Shows TV video in a SurfaceView that a layout places or that adds itself as a window at fixed
 * coordinates; openView picks the path from mCreateFromLayout, and destroy undoes only the window
 * case. restore, release and play move the set between a live input source and the storage source
 * 34. restore saves the current source in shared preferences under the Config names, release
 * switches to 34, and play reads the saved source back and switches to it or resumes it.
 * surfaceCreated records the view's geometry and fills the list of available source names.
 */
package com.solsatec.tvapi.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.RemoteViews.RemoteView;

import com.solsatec.tvapi.common.MTVChannelManager;
import com.solsatec.tvapi.common.MTVCommonManager;
import com.solsatec.tvapi.common.util.Config;

import java.util.ArrayList;

@RemoteView
public class TvView extends SurfaceView implements SurfaceHolder.Callback {

    private String TAG = "TvView";
    /**
     * Assigned only in play(), so it is null until play() has run.
     */
    private MTVChannelManager channelManager;
    private Context mContext = null;
    /**
     * The four video fields size and place the window in window mode; surfaceCreated overwrites
     * them with the laid-out values.
     */
    private int mVideoTop = 0;
    private int mVideoLeft = 0;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * Set only by the two-argument constructor when the tag matches TV_WIDGET_VIEW, and cleared in
     * surfaceDestroyed.
     */
    private boolean mWidgetView = false;
    /**
     * True for every constructor except the coordinate one, and it decides whether openView
     * registers only the surface callback or also adds a window.
     */
    private boolean mCreateFromLayout = false;
    private SurfaceHolder mSurfaceHolder = null;
    private WindowManager.LayoutParams surfaceParams;
    /**
     * Assigned only in initWMVideoView, so destroy on a window-mode view needs openView to have
     * run first.
     */
    private WindowManager wm;

    private int currentInputSource;
    /**
     * Position i names source i of the array from getSourceList; index 1 is "ATV" and index 28 is
     * "DTV", the same numbers play() tests.
     */
    private String[] totalSrcList = new String[]
            {
                    "VGA",
                    "ATV",
                    "CVBS",
                    "CVBS2",
                    "CVBS3",
                    "CVBS4",
                    "CVBS5",
                    "CVBS6",
                    "CVBS7",
                    "CVBS8",
                    "CVBS_MAX",

                    "SVIDEO",
                    "SVIDEO2",
                    "SVIDEO3",
                    "SVIDEO4",
                    "SVIDEO_MAX",

                    "YPBPR1",
                    "YPBPR2",
                    "YPBPR3",
                    "YPBPR_MAX",

                    "SCART",
                    "SCART2",
                    "SCART_MAX",

                    "HDMI1",
                    "HDMI2",
                    "HDMI3",
                    "HDMI4",
                    "HDMI_MAX",

                    "DTV",
            };
    private ArrayList<String> availableSrcList = new ArrayList<String>();

    private static final String PREFERENCES_INPUT_SOURCE = "INPUT_SOURCE";
    private static final String PREFERENCES_PREVIOUS_INPUT_SOURCE = "PREVIOUS_INPUT_SOURCE";

    /**
     * Compared with the view's tag to spot the widget instance, which opens itself at
     * construction.
     */
    private final String TV_WIDGET_VIEW = "TvWidgetView";

    public TvView(Context context) {
        super(context);
        mCreateFromLayout = true;
        mContext = context;
    }

    /**
     * A view tagged "TvWidgetView" opens at once with isPowerOn true; other layout views wait for
     * an explicit openView call.
     */
    public TvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mCreateFromLayout = true;
        if (getTag() != null && getTag().toString().equals(TV_WIDGET_VIEW)) {
            mWidgetView = true;
            openView(true);
        }
    }

    public TvView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mCreateFromLayout = true;
    }

    /**
     * X and Y are the left and top of the window, and Width and Height its size, all used later by
     * initWMVideoView.
     */
    public TvView(Context context, int X, int Y, int Width, int Height) {
        super(context);
        mVideoTop = Y;
        mVideoLeft = X;
        mVideoWidth = Width;
        mVideoHeight = Height;
        mContext = context;
        mCreateFromLayout = false;
    }

    private boolean isPowerOn = false;

    /**
     * The Boolean is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void openView(Boolean isPowerOn) {
        this.isPowerOn = isPowerOn;
        if (mCreateFromLayout)
            initVideoView();
        else
            initWMVideoView();
    }

    /**
     * Layout-created views are left to their parent; only the self-added window is removed here.
     */
    public void destroy() {
        if (mCreateFromLayout == false)
            wm.removeView(this);
    }

    @SuppressWarnings("deprecation")
    private void initVideoView() {
        mSurfaceHolder = this.getHolder();
        // Registering the callback is what makes surfaceCreated and surfaceDestroyed run for this
        // view.
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder
                .setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    private void initWMVideoView() {
        surfaceParams = new WindowManager.LayoutParams();
        // 指定该窗口的左上角在屏幕的X、Y坐标
        surfaceParams.x = mVideoLeft;
        surfaceParams.y = mVideoTop;
        // 指定该窗口大小
        surfaceParams.width = mVideoWidth;
        surfaceParams.height = mVideoHeight;
        // 指定窗口类型
        surfaceParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // The window takes neither focus nor touches, so input goes to the windows behind it.
        surfaceParams.flags = surfaceParams.flags
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        Log.v(TAG, "openSurfaceView===" + surfaceParams);

        // x and y count as offsets from the left and top edges only because of this gravity; with
        // the default gravity they are ignored.
        surfaceParams.gravity = Gravity.LEFT | Gravity.TOP;

        wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // The callback is registered before addView, because attaching the window is what creates
        // the surface.
        initVideoView();
        wm.addView(this, surfaceParams);
    }

    private void initSrcList() {
        try {

            int[] srcList = MTVCommonManager.getInstance().getSourceList();
            for (int i = 0; i < totalSrcList.length; i++) {
                // If the returned array has fewer than 29 entries, the index exception is caught
                // below and the list keeps only the names added so far; e.g. flags set only at 1
                // and 28 yield ["ATV", "DTV"].
                if (srcList[i] != 0) {
                    availableSrcList.add(totalSrcList[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 1 = ATV input source
    private int defaultInputSource = 1;

    public void setDefaultInputSource(int inputSource) {
        this.defaultInputSource = inputSource;
    }

    public void play() {
        channelManager = MTVChannelManager.getInstance();
        int currentInputSource = MTVCommonManager.getInstance().getCurrentInputSource();
        // 如果当前信源是存储信源，需要切回保存的前一个信源
        if (currentInputSource == 34) {
            SharedPreferences settings = mContext.getSharedPreferences(Config.PREFERENCES_INPUT_SOURCE, Context.MODE_PRIVATE);
            currentInputSource = settings.getInt(Config.PREFERENCES_PREVIOUS_INPUT_SOURCE, defaultInputSource);
        }
        Log.d(TAG, "current inputsource:" + currentInputSource);
        // 如果为当前信源，调用ChannelManager播放即可
        // 如果为非当前信源，调用CommonManager修改信源即可
        if (MTVCommonManager.getInstance().getCurrentInputSource() == currentInputSource) {
            if (currentInputSource == 1) {
                int curChannelNumber = channelManager.getCurrentChannelNumber();
                // Channel numbers above 255 restart at 0, so a stored 300 tunes channel 0.
                if (curChannelNumber > 255) {
                    curChannelNumber = 0;
                }
                channelManager.setAtvChannel(curChannelNumber);

            } else if (currentInputSource == 28) {
                channelManager.playDtvCurrentProgram();
            }
        } else {
            MTVCommonManager.getInstance().setInputSource(currentInputSource);
        }
    }

    /**
     * Call before release(): it stores the live source, never 34, so a later play() can switch
     * back to it; commit writes the value synchronously.
     */
    public void restore() {
        int curInputSource = MTVCommonManager.getInstance().getCurrentInputSource();
        // 如果当前为存储信源，则不需要保存
        if (34 != curInputSource) {
            Log.d(TAG, "Save previous inputsource :" + curInputSource);
            SharedPreferences settings = mContext
                    .getSharedPreferences(Config.PREFERENCES_INPUT_SOURCE,
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(Config.PREFERENCES_PREVIOUS_INPUT_SOURCE,
                    curInputSource);
            editor.commit();
        }
    }


    /**
     * Leaves the set on the storage source; pair it with restore() first, or play() falls back to
     * defaultInputSource.
     */
    public void release() {
        int curInputSource = MTVCommonManager.getInstance().getCurrentInputSource();
        // 如果当前为存储信源，则不需要切换信源
        if (34 != curInputSource) {
            Log.d(TAG, "release: Switch input source to storage...");
            MTVCommonManager.getInstance().setInputSource(34);
        }
    }

    /**
     * Switches straight to the given source without reading preferences, and only prints any
     * exception.
     */
    public void play(int currentInputSource) {
        try {
            MTVCommonManager.getInstance().setInputSource(currentInputSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Size changes are ignored, so the mVideo fields keep the values from surfaceCreated.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    public void surfaceCreated(SurfaceHolder holder) {
        // An invalid surface skips both the geometry capture and the source list.
        if (!holder.getSurface().isValid())
            return;
        mVideoWidth = getWidth();
        mVideoHeight = getHeight();
        // getX and getY include any translation and are truncated to int, e.g. 12.7 becomes 12.
        mVideoLeft = (int) getX();
        mVideoTop = (int) getY();
        Log.i(TAG, "SurfaceCreated  w:" + mVideoWidth + " h:" + mVideoHeight + " x:" + mVideoLeft + " y:" + mVideoTop);
        if (!isPowerOn && !mWidgetView) {
            isPowerOn = false;
        }
        // Runs again on each new surface, appending to availableSrcList.
        initSrcList();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Drops the widget flag, so a later surfaceCreated treats the view as an ordinary one.
        mWidgetView = false;
    }
}
