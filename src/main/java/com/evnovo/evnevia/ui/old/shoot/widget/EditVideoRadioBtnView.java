/*
 * A two-option toggle that slides and scales its two labels so the selected one sits at the first
 * label's position, full size and opaque, while the other shrinks and fades. type holds the
 * selection: 100 for tv_lvjing and 101 for tv_parster. Clicking the unselected label sets type and
 * runs startAnim, and the listener from setOnItemClick receives type once the animation ends. The
 * slide distance moveX is measured once after the first layout pass, so it stays zero until then.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnovo.evnevia.R;

public class EditVideoRadioBtnView extends RelativeLayout{

    private View inflate;
    private TextView tv_lvjing;
    private TextView tv_parster;
    /**
     * Starts at 100, so tv_lvjing counts as selected and clicking it first does nothing.
     */
    private int type = 100;
    private OnItemClick onItemClick;
    private float moveX;
    private ValueAnimator runningAnim;

    public EditVideoRadioBtnView(Context context) {
        this(context,null);
    }

    public EditVideoRadioBtnView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EditVideoRadioBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate = inflate(context, R.layout.view_edit_radio_btn, this);
        tv_lvjing = inflate.findViewById(R.id.tv_lvjing);
        tv_parster = inflate.findViewById(R.id.tv_parster);

        tv_lvjing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 100){
                    return;
                }
                type = 100;
                startAnim();
            }
        });
        tv_parster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 101){
                    return;
                }
                type = 101;
                startAnim();
            }
        });
        // Posted so that measuring happens after layout; moveX is the gap between the two labels'
        // centres, e.g. centres at 60 and 180 give 120.
        tv_lvjing.post(new Runnable() {
            @Override
            public void run() {
                float parterX = tv_parster.getX()+tv_parster.getMeasuredWidth()/2;
                float lvjingX = tv_lvjing.getX() + tv_lvjing.getMeasuredWidth()/2;

                moveX = parterX-lvjingX;
            }
        });
    }
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private void startAnim() {

        // Listeners are removed before cancel because cancel also delivers onAnimationEnd, which
        // would otherwise report the interrupted selection to onItemClick.
        if (runningAnim != null){
            runningAnim.removeAllListeners();
            runningAnim.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,1);
        runningAnim = valueAnimator;
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                float moveDis = moveX*fraction;

                // Scales run between 0.8076923 and 1, and at fraction 0.5 both labels are about
                // 0.904; scale1 shrinks the outgoing label and scale2 grows the incoming one.
                float scale1 = 0.8076923f+(1f-0.8076923f)*(1-fraction);
                float scale2 = 0.8076923f+(1f-0.8076923f)*fraction;
                if (type == 101){

                    // Both labels move together from 0 to -moveX, which brings tv_parster's centre
                    // onto tv_lvjing's original centre, while alpha moves between 1 and 0.2.
                    tv_lvjing.setTranslationX(-moveDis);//取负
                    tv_parster.setTranslationX(-moveDis);

                    tv_lvjing.setScaleX(scale1);
                    tv_lvjing.setScaleY(scale1);
                    tv_parster.setScaleX(scale2);
                    tv_parster.setScaleY(scale2);

                    tv_lvjing.setAlpha(1-fraction*0.8f);
                    tv_parster.setAlpha(0.2f+fraction*0.8f);
                }else{
                    // This is the reverse path: translation runs from -moveX back to 0, so both
                    // labels return to their laid-out places.
                    tv_lvjing.setTranslationX(moveDis-moveX);
                    tv_parster.setTranslationX(moveDis-moveX);

                    tv_parster.setScaleX(scale1);
                    tv_parster.setScaleY(scale1);
                    tv_lvjing.setScaleX(scale2);
                    tv_lvjing.setScaleY(scale2);

                    tv_parster.setAlpha(1-fraction*0.8f);
                    tv_lvjing.setAlpha(0.2f+fraction*0.8f);
                }
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onItemClick != null){
                    onItemClick.onClick(type);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public interface OnItemClick{
        void onClick(int type);
    }
}
