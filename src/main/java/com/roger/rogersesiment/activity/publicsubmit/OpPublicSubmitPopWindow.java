/*
 * A popup menu of actions for one list item, built from popup_public_submit and placed next to the
 * tapped view. Each action row forwards its click to a single PublicSubmitOpListener, and a click
 * made before a listener is set does nothing. The set*Visi methods hide individual rows along with
 * their dividers, showing nullproup and viewline3 instead. showPopupWindow chooses the placement
 * from the anchor's position on screen, opening above it with a downward arrow when the anchor
 * lies low on the screen and dropping below it otherwise.
 */
package com.roger.rogersesiment.activity.publicsubmit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.ScreenUtil;

public class OpPublicSubmitPopWindow extends PopupWindow
{
    private Context context;
    private View conentView;
    private View backgroundView;
    private LinearLayout shareLay;
    private LinearLayout copyLay;
    private LinearLayout reportLay;
    private LinearLayout delLay;
    private LinearLayout jiaoban,layoutbootom,proup_pass,proup_nopass,proup_baolingdao,nullproup,nullproup1;
    private  View viewline1,viewline2,viewline3;
    ImageView arrow_down, arrow_up;
    private PublicSubmitOpListener listener;
    /**
     * Reused buffer that getLocationOnScreen fills with the anchor's x and y, in that order.
     */
    int[] location = new int[2];
    
    public OpPublicSubmitPopWindow(final Context context)
    {
        this.context = context;
        initView();
    }
    
    private void initView()
    {
        // Inflated with a null parent, so the popup's own width and height settings below control
        // its size.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_public_submit, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so the popup takes key events and a touch outside it
        // dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        // 刷新状态
        update();
        // A transparent background drawable, which PopupWindow needs on older Android versions
        // before outside touches and the back key will dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        arrow_up = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_up);
        arrow_down = (ImageView) conentView.findViewById(R.id.popup_focus_arrow_down);
        copyLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_copy_submiss);
        shareLay = (LinearLayout) conentView.findViewById(R.id.popup_focus_share_submiss);
        jiaoban = (LinearLayout) conentView.findViewById(R.id.layoutsendjiaoban);
        layoutbootom = (LinearLayout) conentView.findViewById(R.id.layoutbootom);
        proup_pass = (LinearLayout) conentView.findViewById(R.id.proup_pass);
        proup_nopass = (LinearLayout) conentView.findViewById(R.id.proup_nopass);
        proup_baolingdao = (LinearLayout) conentView.findViewById(R.id.proup_baolingdao);
        nullproup = (LinearLayout) conentView.findViewById(R.id.nullproup);
        nullproup1 = (LinearLayout) conentView.findViewById(R.id.nullproup1);
        
        viewline1 = conentView.findViewById(R.id.viewline1);
        viewline2 = conentView.findViewById(R.id.viewline2);
        viewline3 = conentView.findViewById(R.id.viewline3);
        
        copyLay.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View view)
            {
                // Each row forwards its click only when a listener has been set; otherwise the tap
                // does nothing.
                if(listener != null)
                    listener.copy();
            }
        });
        shareLay.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View view)
            {
                if(listener != null)
                    listener.share();
            }
        });
        jiaoban.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View view)
            {
                if(listener != null)
                    listener.jiaoban();
            }
        });
        proup_pass.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View view)
            {
                if(listener != null)
                    listener.pass();
            }
        });
        proup_nopass.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View view)
            {
                if(listener != null)
                    listener.nopass();
            }
        });
        proup_baolingdao.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View view)
            {
                if(listener != null)
                    listener.baolingdao();
            }
        });
        
    }
    
    /**
     * Hides the pass row and its divider and shows nullproup and viewline3 in their place.
     */
    public void setPassVisi(){
        proup_pass.setVisibility(View.GONE);
        viewline1.setVisibility(View.GONE);
        nullproup.setVisibility(View.VISIBLE);
        viewline3.setVisibility(View.VISIBLE);
    }
    /**
     * Hides the no-pass row together with viewline2.
     */
    public void setnoPassVisi(){
        proup_nopass.setVisibility(View.GONE);
        viewline2.setVisibility(View.GONE);
        nullproup.setVisibility(View.VISIBLE);
        viewline3.setVisibility(View.VISIBLE);
    }
    /**
     * Like setnoPassVisi but for the baolingdao row, and it also hides nullproup1.
     */
    public void setlingdaoVisi(){
        proup_baolingdao.setVisibility(View.GONE);
        viewline2.setVisibility(View.GONE);
        nullproup.setVisibility(View.VISIBLE);
        viewline3.setVisibility(View.VISIBLE);
        nullproup1.setVisibility(View.GONE);
    }
    
    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE for the whole bottom row.
     */
    public void setLyoutBootomVisi(int Visi)
    {
        layoutbootom.setVisibility(Visi);
    }
    
    public void setOnPublicSubmitOpListener(PublicSubmitOpListener listener)
    {
        this.listener = listener;
    }
    
    public void showPopupWindow(View v){
        v.getLocationOnScreen(location);
        LogUtil.i("View","location[1]=="+location[1]);
        LogUtil.i("View","location[0]=="+location[0]);
        // Measuring with unspecified specs gives the content a measured height before it is shown,
        // which is needed to place the popup above the anchor.
        conentView.measure(0,0);
        
        // 根据v的X，Y来判断显示的位置
        if(location[1]>(ScreenUtil.getScreenHeight()/2)+100){
            this.setAnimationStyle(R.style.style_popup_up);
            arrow_up.setVisibility(View.GONE);
            arrow_down.setVisibility(View.VISIBLE);
            LogUtil.i("View","conentView.getMeasuredHeight()=="+conentView.getMeasuredHeight());
            showAtLocation(v,Gravity.NO_GRAVITY,location[0], location[1]-conentView.getMeasuredHeight());
        }else{
            this.setAnimationStyle(R.style.style_popup_down);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.GONE);
            // Below the anchor, with no offset and the up arrow shown.
            showAsDropDown(v ,0,0);
        }
    }
    
    /**
     * Callbacks for the six action rows, each called once per click while a listener is set.
     */
    public interface PublicSubmitOpListener
    {
        public void copy();
        
        public void share();
        
        public void jiaoban();
        
        public void pass();
        
        public void nopass();
        
        public void baolingdao();
    }

}
