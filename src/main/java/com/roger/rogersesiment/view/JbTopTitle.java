/*
 * Inflates a month-picker header and keeps a selected year and month that the user changes in
 * three ways: stepping with the left and right buttons, tapping one of twelve month labels, or
 * picking one of six years ending at the current one. The selection lives in yearn and daten and
 * starts at today's year and month. After every change it is copied into txtyear, txtdate and
 * txtyearfil. Steps and month taps report it as a "yyyy-MM" string through the Click callback. The
 * constructor wires only the label taps and the year toggle, so the host must call leftbtnClick,
 * rightbtnClick and clickDateLayout itself.
 */
package com.roger.rogersesiment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;

import java.util.Calendar;

/**
 * The view acts as the click listener for all eighteen month and year labels, and onClick tells
 * them apart by view id.
 */
public class JbTopTitle extends RelativeLayout implements View.OnClickListener {
    //设置年月点击事件后动画
    private TranslateAnimation mShowAction;
    /**
     * Both animations are shared by the month grid and the year list; they are created once in
     * initAnim and reused on every swap.
     */
    private TranslateAnimation mHiddenAction;
    LinearLayout leftbtn, rightbtn, imgbtndate;
    LinearLayout layoutdate;
    private TextView txtdate1, txtdate2, txtdate3, txtdate4, txtdate5, txtdate6, txtdate7, txtdate8, txtdate9, txtdate10, txtdate11, txtdate12;
    private TextView txtdate, txtyear;
    private TextView txtyearfil;
    private LinearLayout layoutyear;
    private LinearLayout layoutdatej;
    LinearLayout layouttxtyearfil;
    private TextView txtyear1, txtyear2, txtyear3, txtyear4, txtyear5, txtyear6;
    /**
     * True while the year list is showing in place of the month grid.
     */
    boolean byear = false;
    boolean dateLayoutShown = false;//记录年月份布局的状态
    LinearLayout layoutreturn;

    public JbTopTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layoutjianbao, this, true);
        leftbtn = view.findViewById(R.id.leftbtn);
        rightbtn = view.findViewById(R.id.rightbtn);
        imgbtndate = view.findViewById(R.id.imgbtndate);
        layoutdate = view.findViewById(R.id.layoutdate);
        txtdate1 = view.findViewById(R.id.txtdate1);
        txtdate2 = view.findViewById(R.id.txtdate2);
        txtdate3 = view.findViewById(R.id.txtdate3);
        txtdate4 = view.findViewById(R.id.txtdate4);
        txtdate5 = view.findViewById(R.id.txtdate5);
        txtdate6 = view.findViewById(R.id.txtdate6);
        txtdate7 = view.findViewById(R.id.txtdate7);
        txtdate8 = view.findViewById(R.id.txtdate8);
        txtdate9 = view.findViewById(R.id.txtdate9);
        txtdate10 = view.findViewById(R.id.txtdate10);
        txtdate11 = view.findViewById(R.id.txtdate11);
        txtdate12 = view.findViewById(R.id.txtdate12);
        txtdate = view.findViewById(R.id.txtdate);
        txtyear = view.findViewById(R.id.txtyear);
        txtyearfil = view.findViewById(R.id.txtyearfil);
        layoutyear = view.findViewById(R.id.layoutyear);//年份布局
        layoutdatej = view.findViewById(R.id.layoutdatej);//月份布局
        layouttxtyearfil = view.findViewById(R.id.layouttxtyearfil);
        txtyear1 = view.findViewById(R.id.txtyear1);
        txtyear2 = view.findViewById(R.id.txtyear2);
        txtyear3 = view.findViewById(R.id.txtyear3);
        txtyear4 = view.findViewById(R.id.txtyear4);
        txtyear5 = view.findViewById(R.id.txtyear5);
        txtyear6 = view.findViewById(R.id.txtyear6);
        layoutreturn = view.findViewById(R.id.layoutreturn);
        getYearAnDate();
        String str = txtyear.getText().toString();
        String str1 = txtdate.getText().toString();
        // This parsing depends on getYearAnDate having just written the current year and month
        // into these labels, so the two calls must stay in this order.
        yearn = Integer.parseInt(str);
        daten = Integer.parseInt(str1);
        txtyearfil.setText(str);
//初始化年月点击事件
        clickText();
        initAnim();

        clickInit();
    }

    /**
     * Base year and month read from the calendar once at construction; year anchors the six year
     * choices and is never changed by stepping.
     */
    private int year;
    private int month;

    /**
     * Fills the year choices relative to the current year, so in 2024 the labels read 2019年
     * through 2024年, with txtyear6 always the current year.
     */
    public void getYearAnDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        txtyear.setText(year + "");
        txtdate.setText(month + "");
        txtyear1.setText((year - 5) + "年");
        txtyear2.setText((year - 4) + "年");
        txtyear3.setText((year - 3) + "年");
        txtyear4.setText((year - 2) + "年");
        txtyear5.setText((year - 1) + "年");
        txtyear6.setText(year + "年");
    }

    //返回键的点击
    public void setReturnClick(OnClickListener click){
        layoutreturn.setOnClickListener(click);
    }
    //点击文本时切换出现和消失，实现点击切换一次布局
    private void clickInit() {
        // Each tap on the year text swaps between the month grid and the year list, using byear to
        // decide which one slides in.
        layouttxtyearfil.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!byear) {
                    //动画显示
                    layoutdatej.startAnimation(mHiddenAction);
                    layoutdatej.setVisibility(View.GONE);
                    layoutyear.startAnimation(mShowAction);
                    layoutyear.setVisibility(View.VISIBLE);
                    byear = true;
                } else {
                    //动画消失
                    layoutdatej.startAnimation(mShowAction);
                    layoutdatej.setVisibility(View.VISIBLE);
                    layoutyear.startAnimation(mHiddenAction);
                    layoutyear.setVisibility(View.GONE);
                    byear = false;
                }
            }
        });

    }

    private void initAnim() {
        // Show starts one full view height above its position and slides down into place; hide
        // does the reverse, sliding up out of view; both take 500 ms.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        //动画消失
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);

    }

    //点击显示日期
    public void clickDateLayout() {
        // layoutdate holds the month and year pickers; the flag mirrors its visibility so hide()
        // can reset it consistently.
        imgbtndate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dateLayoutShown) {
                    layoutdate.setVisibility(VISIBLE);
                    dateLayoutShown = true;
                } else {
                    layoutdate.setVisibility(GONE);
                    dateLayoutShown = false;
                }
            }
        });
    }

    /**
     * yearn and daten are the live selection, as opposed to the fixed base year and month; daten
     * is expected to stay within 1 to 12.
     */
    private int yearn;//年份的累加
    private int daten;//日期的累加

    //点击左键事件
    public void leftbtnClick() {
        leftbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back from January wraps to December of the previous year: 2024-01
                // becomes 2023-12. For months 2 to 11 it only decrements the month.
                if (daten >= 0 && daten < 12) {
                    if (daten == 1) {
                        yearn = yearn - 1;
                        daten = 12;
                    } else {
                        daten = daten - 1;
                    }
                } else if (daten == 12) {
                    daten = daten - 1;
                }
                txtyear.setText(yearn + "");
                txtdate.setText(daten + "");
                txtyearfil.setText(yearn + "");
                // The callback must already be set through setClick, since it is invoked with no
                // null check.
                click.clickItem(getTime());
            }
        });
    }

    /**
     * Builds the "yyyy-MM" form by zero-padding months below 10: yearn 2024 and daten 3 give
     * "2024-03", and daten 11 gives "2024-11".
     */
    public String getTime() {
        String year = yearn + "";
        String month = daten + "";
        if (daten < 10) {
            month = "0" + daten;
        }
        return year + "-" + month;
    }

    //点击右键事件
    public void rightbtnClick() {
        rightbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Months 0 to 11 just increment, so 11 becomes 12 in the same year.
                if (daten >= 0 && daten < 12) {
                    daten = daten + 1;

                } else if (daten == 12) {
                    yearn = yearn + 1;
                    daten = 1;
                }
                txtyear.setText(yearn + "");
                txtdate.setText(daten + "");
                txtyearfil.setText(yearn + "");
                click.clickItem(getTime());
            }
        });
    }

    //点击文本事件
    public void clickText() {
        //初始化点击事件
        txtdate1.setOnClickListener(this);
        txtdate2.setOnClickListener(this);
        txtdate3.setOnClickListener(this);
        txtdate4.setOnClickListener(this);
        txtdate5.setOnClickListener(this);
        txtdate6.setOnClickListener(this);
        txtdate7.setOnClickListener(this);
        txtdate8.setOnClickListener(this);
        txtdate9.setOnClickListener(this);
        txtdate10.setOnClickListener(this);
        txtdate11.setOnClickListener(this);
        txtdate12.setOnClickListener(this);
        txtyear1.setOnClickListener(this);
        txtyear2.setOnClickListener(this);
        txtyear3.setOnClickListener(this);
        txtyear4.setOnClickListener(this);
        txtyear5.setOnClickListener(this);
        txtyear6.setOnClickListener(this);
    }


    /**
     * Receives the selected period as produced by getTime.
     */
    public interface Click {
        void clickItem(String time);
    }

    Click click;

    public void setClick(Click click) {
        this.click = click;
    }

    /**
     * Closes the picker panel after a month is chosen and reports the selection, combining
     * whatever year is currently in yearn.
     */
    public void hide() {
        layoutdate.setVisibility(GONE);
        dateLayoutShown = false;
        click.clickItem(getTime());
    }

    /**
     * Slides the year list out and the month grid back in after a year is picked; unlike hide, it
     * does not invoke the callback.
     */
    public void hideyear() {
        layoutyear.startAnimation(mHiddenAction);
        layoutyear.setVisibility(GONE);
        layoutdatej.startAnimation(mShowAction);
        layoutdatej.setVisibility(VISIBLE);
    }

    //点击文本事件在这里
    @Override
    public void onClick(View v) {
        // Month labels set daten directly and close the panel with a report. Year labels set yearn
        // as an offset from the base year, then return to the month grid so a month can be chosen
        // next.
        switch (v.getId()) {
            case R.id.txtdate1://1月
                daten = 1;
                txtdate.setText(daten + "");
                hide();
                break;
            case R.id.txtdate2://2月
                daten = 2;
                txtdate.setText(daten + "");

                hide();
                break;
            case R.id.txtdate3://3月
                daten = 3;
                txtdate.setText(daten + "");
                hide();
                break;
            case R.id.txtdate4://4月
                daten = 4;
                txtdate.setText(daten + "");
                hide();
                break;
            case R.id.txtdate5://5月
                daten = 5;
                txtdate.setText(daten + "");
                hide();
                break;
            case R.id.txtdate6://6月
                daten = 6;
                txtdate.setText(daten + "");
                hide();
                break;
            case R.id.txtdate7://7月
                daten = 7;
                txtdate.setText(daten + "");
                hide();
                break;
            case R.id.txtdate8://8月
                daten = 8;
                txtdate.setText(daten + "");
                hide();
                break;
            case R.id.txtdate9://9月
                daten = 9;
                txtdate.setText(daten + "");
                hide();
                break;
            case R.id.txtdate10://10月
                daten = 10;
                txtdate.setText(daten + "");
                hide();
                break;
            case R.id.txtdate11://11月
                daten = 11;
                txtdate.setText(daten + "");
                hide();
                break;
            case R.id.txtdate12://12月
                daten = 12;
                txtdate.setText(daten + "");
                hide();
                break;
            // Picking a year updates both year displays but sends nothing to the callback; the new
            // year is reported on the next month tap or step.
            case R.id.txtyear1://前五年
                yearn = year - 5;
                txtyear.setText(yearn + "");
                txtyearfil.setText(yearn + "");
                hideyear();
                break;
            case R.id.txtyear2://前四年
                yearn = year - 4;
                txtyear.setText(yearn + "");
                txtyearfil.setText(yearn + "");
                hideyear();
                break;
            case R.id.txtyear3://前三年
                yearn = year - 3;
                txtyear.setText(yearn + "");
                txtyearfil.setText(yearn + "");
                hideyear();
                break;
            case R.id.txtyear4://前二年
                yearn = year - 2;
                txtyear.setText(yearn + "");
                txtyearfil.setText(yearn + "");
                hideyear();
                break;
            case R.id.txtyear5://前一年
                yearn = year - 1;
                txtyear.setText(yearn + "");
                txtyearfil.setText(yearn + "");
                hideyear();
                break;
            case R.id.txtyear6://当前年
                yearn = year;
                txtyear.setText(yearn + "");
                txtyearfil.setText(yearn + "");
                hideyear();
                break;
            default:
                break;
        }

    }

}
