/*
 * Shows a single-line text box in a full-screen overlay window above a Unity activity and reports
 * its text to the Unity object "ChatInputFieldManager". addInputMethodWindow first tears down any
 * earlier overlay, builds the EditText inside a screen-sized RelativeLayout and adds it through
 * WindowManager; setEditTextPosition then places the box once layout has run. A tap on the overlay
 * or the send key removes the window. Removal sends OnSubmit with the current text, and the send
 * key also sends OnSend after it. A non-null mWindowManager marks an open overlay.
 */
package com.drabelor.union;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class ChatInputField
{
    private static String TAG = "Unity";
    private UnityPlayerActivity mActivity;
    private View mLayout;
    private EditText mEditText; 
    private WindowManager mWindowManager;
    /**
     * Saved so the posted runnable in setEditTextPosition can read the target position later.
     */
    private int mEditTextPosX;
    private int mEditTextPosY;
    
    public ChatInputField(UnityPlayerActivity activity)
    {
        mActivity  =activity;
    }
     
    /**
     * x, y, fontSize and width are in pixels. colorText goes through Color.parseColor, which
     * throws on a format it cannot read before any window is added.
     */
    @SuppressLint("InlinedApi")
    public void addInputMethodWindow(float x, float y,float fontSize,String text,float touchRatio,String colorText,int width)
    {
        // Keeps at most one overlay open, and fires OnSubmit for any previous text.
        removeInputMethodWindow();
        EditText editText = new EditText(mActivity);
        //edittext 内部文字
        editText.setText(text);
        
        editText.setTextColor(Color.parseColor(colorText));
        //慎重修改
        editText.setSingleLine();
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        //大小
        LayoutParams lp = new LayoutParams(width, LayoutParams.WRAP_CONTENT);  
         
        editText.setLayoutParams(lp); 
         
        
        //慎重修改结束
        
        //不使用全屏输入法界面
        int imeOptions = editText.getImeOptions();
        // OR keeps the flags the EditText already had.
        imeOptions |= EditorInfo.IME_FLAG_NO_FULLSCREEN;
        //回车键显示为发送
        imeOptions|=EditorInfo.IME_ACTION_SEND;
        editText.setImeOptions(imeOptions);
        // Puts the caret after the preset text.
        editText.setSelection(editText.getText().length());
        //输入字体
        editText.setTypeface(Typeface.SANS_SERIF);
        //输入文字大小
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        //输入框背景色 白色去掉
        editText.setBackground(null);
        // With zero padding the text starts exactly at the margin offsets set later, which the
        // baseline math relies on.
        editText.setPadding(0, 0, 0, 0);
        //输入框监听
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v,int actionId, KeyEvent event)
            {
                // Returns true for every action, so all editor actions are consumed, but only send
                // closes the box.
                if (actionId == EditorInfo.IME_ACTION_SEND) //如果点击发送
                {
                    // The text is read before removal, though removal still reads mEditText for
                    // OnSubmit, so OnSubmit comes before OnSend.
                    String text = mEditText.getText().toString();
                    removeInputMethodWindow();  
                    OnSend(text);
                }
                return true;
            }
        });


        // Screen-sized layout that catches taps outside the edit box.
        RelativeLayout relative = new RelativeLayout(mActivity);
        relative.setBackground(null);
        relative.setOnTouchListener(new OnTouchListener(){
        
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                //移除窗口
                removeInputMethodWindow();
                return false;
            }}   
        );
        relative.addView(editText);
        this.mLayout =relative; 
        mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        // No type is set, so the default application window type is used.
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE shows the keyboard when the window takes focus.
        WindowManager.LayoutParams param = new WindowManager.LayoutParams(); 
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.MATCH_PARENT;
        param.format = PixelFormat.RGBA_8888;
        param.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE; 
        param.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mWindowManager.addView(relative, param);
        // Must come after addView, since the posted runnable needs mLayout attached and sized.
        setEditTextPosition(editText,(int) x,(int) y ,fontSize,touchRatio);
        
    }
    public  void removeInputMethodWindow()
    {
        if (mWindowManager != null)
        { 
            if(mEditText!=null)
                OnSubmit(mEditText.getText().toString()); 
            // Uses mLayout before it is cleared. mEditText is left set.
            mWindowManager.removeView(mLayout);
            mLayout = null;
            mWindowManager = null;
        }
    }
    /**
     * This is the only place mEditText is assigned, so the send listener depends on this call
     * having run.
     */
    public  void setEditTextPosition(EditText editText ,int x ,int y,final float fontSize,final float touchRatio)
    {
        
        mEditTextPosX = x;
        mEditTextPosY = y;
        mEditText = editText;
        // Posting defers the work until after layout, so that getBaseline and the overlay size are
        // real values.
        mEditText.post(new Runnable(){
        
            @Override
            public void run()
            {
                // The overlay may have been removed before the runnable runs.
                if (mEditText != null&& mLayout!=null)
                {
                    ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(mEditText.getLayoutParams());
                    // The top margin is y minus the baseline, so the text baseline lands on y. For
                    // example, y=500 with a baseline of 40 gives a margin of 460.
                    margin.setMargins(mEditTextPosX,  mEditTextPosY-mEditText.getBaseline(), -mLayout.getWidth(),-mLayout.getHeight());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                    mEditText.setLayoutParams(layoutParams);
                    mEditText.requestLayout();
                    mEditText.invalidate();
                    // Sent after each positioning pass, once the box is in place.
                    OnHideBelowText();
                } 
            }
           
        });
    
    }
    public static void print(String s)
    {
        Log.i(TAG, s);
    }
    
      /**
       * UnitySendMessage calls the named method on the named GameObject with the string parameter.
       * Every call is logged first.
       */
      private void SendMessageToUnity(String gameObjectName, String functionName, String parameter)
      {
          print("SendMessageToUnity");

          UnityPlayer.UnitySendMessage(gameObjectName, functionName, parameter);
          
      }

      
      public void OnHideBelowText()
      {
        SendMessageToUnity("ChatInputFieldManager", "OnHideText", "");
      }
      public void OnSubmit(String msg)
      {
        SendMessageToUnity("ChatInputFieldManager", "OnSubmit", msg);
      }
      public void OnSend(String msg)
      {
        SendMessageToUnity("ChatInputFieldManager", "OnSend", msg);
      }
}
