/*
 * A custom View that plots a list of integers as one red polyline, with tinted gradient quads
 * filled between each segment and a fixed baseline. addValue appends to the shared values list and
 * posts a Handler message whose handling invalidates the view. setDis resets the horizontal
 * spacing from the sum of an int array. onDraw first pads values from a built-in 20-entry
 * sequence. It then walks the indices in five fixed ranges, and each range collects its quads in
 * its own Path and fills them with its own gradient Paint, while a single Path carries the line
 * through every point.
 */
package com.evnovo.evnevia.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LineView extends View{

	public LineView(Context context) {
		super(context);	
	}
	
	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	   /**
	    * Used only as the x of the y-axis marks; the plotted series starts at x 0, not here.
	    */
	   private int gridX = 60;// x 轴初始x值
       /**
        * Pixel row for value 0: a value v is drawn at baselineY - v * stepY / 10, so 100 lands at
        * 520 - 400 = 120.
        */
       private int baselineY = 520;// y轴初始y值

       /**
        * Point j sits at x = stepX * j, so with 46 the twentieth point (index 19) is at 874;
        * setDis overwrites this.
        */
       private int stepX = 46;// x 轴的单位长度，根据需求来确定。
       /**
        * Pixels per 10 value units in the y mapping, and also the spacing between y-axis marks.
        */
       private int stepY = 40;// Y 轴的单位长度，根据需求来确定。

       private int width = 920;// 此处自定义大小即可
       /**
        * Bounds the y-axis mark loop: with stepY 40, rows 0 to 12 satisfy 40 * row < 500.
        */
       private int height = 500;// 此处自定义大小即可

       private int startX = 0;
       private int pointCount=0;
       private int sizeDis = 0;
       private int[] dis;
       /**
        * Shared by addValue, which appends, and onDraw, which reads and may pad it; nothing in
        * this class removes entries.
        */
       private List<Integer> values = new ArrayList<Integer>();
       /**
        * Appended whole on a draw while values holds fewer than these 20 entries.
        */
       private int[] test = {0,20,40,40,80,80,80,100,100,100,100,100,60,60,45,45,45,45,45,45};
       
       private int value;
       
     /**
      * Built with the no-argument constructor, so messages run on the Looper of the thread that
      * creates the view; only what 0x1234 leads to a redraw.
      */
     private  Handler h = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                   if (msg.what == 0x1234) {
                          invalidate();// 重绘此view
                   }
            }
     };
       
       /**
        * Values added before the first draw come ahead of the padded test entries, and those added
        * later come after them; the redraw is posted rather than called directly.
        */
       public void addValue(int i) {
           value = i;
           values.add(i);
           h.sendEmptyMessage(0x1234);
       }
       
       /**
        * dis must be non-null, since dis.length would throw NullPointerException; pointCount takes
        * its length and sizeDis its sum.
        */
       public void setDis(int[] dis) {
           this.dis = dis;
           sizeDis = 0;
           for( int i = 0; i < dis.length; ++i)
               sizeDis += dis[i];
           pointCount = dis.length;
           // Integer division: a total of 40 gives stepX 23 and a total above 920 gives 0. An
           // empty or all-zero dis keeps the previous stepX.
           if (sizeDis > 0)
               stepX = 920/sizeDis;
       }

       // 重写onDraw
       int reserved;
       @Override
       protected void onDraw(Canvas canvas) {

           // A draw appends all 20 entries of test to values while it holds fewer, so after the
           // first draw every index up to 19 exists and the get(j + 1) calls below stay in range.
           if (values.size() < test.length) {
               for(int i=0;i<test.length;i++){
                   values.add(test[i]);
               }
           }
           
           // Sets full view opacity on every draw.
           setAlpha(1);
              super.onDraw(canvas);
              Paint axisPaint = new Paint();// 创建画笔

              axisPaint.setStyle(Paint.Style.STROKE);
              axisPaint.setAntiAlias(true);
              axisPaint.setColor(Color.RED);
              axisPaint.setStrokeWidth(2);

              // 绘制y轴的点
              int row = 0;
              // Steps upward from the baseline by stepY, issuing one red stroke at x = gridX for
              // each of the 13 rows from y 520 to 40.
              while ((stepY * row) < height) {
                     canvas.drawLine(gridX, baselineY - (stepY * row), gridX,
                                   baselineY - (stepY * row), axisPaint);
                     row++;
              }
              
              // One paint per index band: mPaint1 for 0 to 3, mPaint2 for 4 to 9, mPaint3 for 10
              // to 14, mPaint4 for 15 and 16, mPaint5 from 17 on; all share the gradient line from
              // (840, 840) to (0, 0), repeating past it.
              Paint mPaint5 = new Paint();
              Paint mPaint4 = new Paint();
              Paint mPaint3 = new Paint();
              Paint mPaint2 = new Paint();
              Paint mPaint1 = new Paint(); 
              mPaint5.setShader(new LinearGradient(840, 840, 0, 0,0x50543125, 0x50055436,Shader.TileMode.REPEAT));
              mPaint4.setShader(new LinearGradient( 840, 840, 0, 0, 0x40538520,0x40123542, Shader.TileMode.REPEAT));
              mPaint3.setShader(new LinearGradient(840, 840, 0, 0, 0x30358521,  0x30543453, Shader.TileMode.REPEAT));
              mPaint2.setShader(new LinearGradient(840, 840, 0, 0, 0x20415382,  0x20453345, Shader.TileMode.REPEAT));
              mPaint1.setShader(new LinearGradient(840, 840, 0, 0, 0x10ff3030,  0x10ffc125, Shader.TileMode.REPEAT));
              
              // path is the single cumulative line through all points; path1 to path5 collect the
              // fill quads of their bands.
              Path path = new Path();
              Path path5 = new Path();
              Path path4 = new Path();
              Path path3 = new Path();
              Path path2 = new Path();
              Path path1 = new Path();
              
              // After padding, size is at least 20, so this guard passes and every fixed index up
              // to 17, with its j + 1, exists.
              if (values.size() > 1) {


              // Value 45 maps to 520 - 45 * 40 / 10 = 340; the multiply happens before the integer
              // divide.
              path.moveTo(0, baselineY
                  - values.get(0) * stepY / 10);
              
              for (int j = 0; j < 4; j++) {
                  if (j == 0) {
                      // For j 0 this repeats the moveTo point.
                      path.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);

                      // Each quad runs from the baseline at x j up to point j, across to point j +
                      // 1, and down to the baseline, then closes; for j 0 with values 0 and 20 it
                      // spans x 0 to 46 and tops at y 520 and 440.
                      path1.moveTo(0, baselineY);
                      path1.lineTo(stepX * j, baselineY
                              - values.get(j) * stepY / 10);
                      path1.lineTo(stepX * (j + 1), baselineY
                              - values.get(j + 1) * stepY / 10);
                      path1.lineTo(stepX * (j + 1), baselineY);
                      path1.close();
                      // Draws the whole line so far, then the band path with every quad added so
                      // far.
                      canvas.drawPath(path, axisPaint);
                      canvas.drawPath(path1, mPaint1);
                      }
                  
                  // Skipping the last index keeps the get(j + 1) read in range; inside 0 to 3 it
                  // never skips, because size is at least 20.
                  if (j > 0 && (j != (values.size() - 1))) {   //画线
                      path.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);


                      path1.moveTo(stepX * j, baselineY);
                      path1.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);
                      path1.lineTo(stepX * (j + 1), baselineY
                            - values.get(j + 1) * stepY / 10);
                      path1.lineTo(stepX * (j + 1), baselineY);
                      path1.close();
                      canvas.drawPath(path, axisPaint);
                      canvas.drawPath(path1, mPaint1);
                  }
                  // Never true in the four fixed ranges, since size - 1 is at least 19; only the
                  // open-ended loop reaches the last index.
                  if (j == values.size() - 1) {
                      path.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);
                      canvas.drawPath(path, axisPaint);
                  }
              }
              for (int j = 4; j < 10; j++) {
                  if (j > 0 && (j != (values.size() - 1))) {

                      path.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);

                      path2.moveTo(stepX * j, baselineY);
                      path2.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);
                      path2.lineTo(stepX * (j + 1), baselineY
                            - values.get(j + 1) * stepY / 10);
                      path2.lineTo(stepX * (j + 1), baselineY);
                      path2.close();
                      canvas.drawPath(path, axisPaint);
                      canvas.drawPath(path2, mPaint2);
                  }
                  if (j == values.size() - 1) {

                      path.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);
                      canvas.drawPath(path, axisPaint);

                  }
              }

              for (int j = 10; j < 15; j++) {

                  if (j > 0 && (j != (values.size() - 1))) {

                      path.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);

                      path3.moveTo(stepX * j, baselineY);
                      path3.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);
                      path3.lineTo(stepX * (j + 1), baselineY
                            - values.get(j + 1) * stepY / 10);
                      path3.lineTo(stepX * (j + 1), baselineY);
                      path3.close();
                      canvas.drawPath(path, axisPaint);
                      canvas.drawPath(path3, mPaint3);
                  }
                  if (j == values.size() - 1) {

                      path.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);
                      canvas.drawPath(path, axisPaint);

                  }
                  
              }
              for (int j = 15; j < 17; j++) {

                  if (j > 0 && (j != (values.size() - 1))) {

                      path.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);

                      path4.moveTo(stepX * j, baselineY);
                      path4.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);
                      path4.lineTo(stepX * (j + 1), baselineY
                            - values.get(j + 1) * stepY / 10);
                      path4.lineTo(stepX * (j + 1), baselineY);
                      path4.close();
                      canvas.drawPath(path, axisPaint);
                      canvas.drawPath(path4, mPaint4);
                  }
                  if (j == values.size() - 1) {

                      path.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);
                      canvas.drawPath(path, axisPaint);

                  }

              }
              // Runs to the end of values, so every value beyond index 19 falls into the mPaint5
              // band.
              for (int j = 17; j < values.size(); j++) {

                  if (j > 0 && (j != (values.size() - 1))) {

                      path.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);

                      path5.moveTo(stepX * j, baselineY);
                      path5.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);
                      path5.lineTo(stepX * (j + 1), baselineY
                            - values.get(j + 1) * stepY / 10);
                      path5.lineTo(stepX * (j + 1), baselineY);
                      path5.close();
                      canvas.drawPath(path, axisPaint);
                      canvas.drawPath(path5, mPaint5);
                  }
                  // The last index gets only a line segment, because no following point exists to
                  // close a quad.
                  if (j == values.size() - 1) {

                      path.lineTo(stepX * j, baselineY
                            - values.get(j) * stepY / 10);
                      canvas.drawPath(path, axisPaint);

                  }
              }
              }
       }
}
