/*
 * Shows five categories whose values are derived from three integer inputs: hardness, viscosity
 * and sweetness. Each setter rewrites one of the HS, WS or SS arrays with fixed linear formulas
 * and then calls refreshChart. refreshChart sums the three arrays per category, scales the sum by
 * 0.3 into DS, and passes each value to dataSeries under the keys "1" to "5" and seriesName before
 * calling redrawChart. Both constructors seed the arrays, build the series and chart, and hand the
 * chart to setChart. This must happen before any setter runs.
 */
package com.evnovo.evnevia.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.evnovo.evnevia.abc.dj.d;
import com.evnovo.evnevia.abc.dl.g;
import com.evnovo.evnevia.abc.dl.t;
import com.evnovo.evnevia.abc.dp.h;
import com.evnovo.evnevia.abc.dq.w;
import com.evnovo.evnevia.abc.dz.c;
import com.evnovo.evnevia.abc.eh.e;
import com.evnovo.evnevia.abc.ek.n;

public class TasteChartView extends BaseChartView {

	private static final String className = TasteChartView.class.getName();

	private com.evnovo.evnevia.abc.dj.a chart;

	private c dataSeries = null;

	private String seriesName = "taste";

	/**
	 * DS holds the plotted values and stays zero until the first refresh; the other three arrays
	 * start at 50 in the constructors.
	 */
	private double[] DS = new double[5];
	private double[] HS = new double[5];
	private double[] SS = new double[5];
	private double[] WS = new double[5];

	public TasteChartView(Context context) {
		super(context);
		// With all three arrays at 50, a refresh gives 150 * 0.3 = 45 per category.
		for (int i = 0; i < HS.length; i++) {
			HS[i] = 50;
			SS[i] = 50;
			WS[i] = 50;
		}
		dataSeries = createDataSeries();
		chart = createChart(dataSeries);
		setChart(chart);
	}

	/**
	 * This constructor fills the score arrays and builds the chart, as the other one does;
	 * refreshChart needs dataSeries.
	 */
	public TasteChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		for (int i = 0; i < HS.length; i++) {
			HS[i] = 50;
			SS[i] = 50;
			WS[i] = 50;
		}
		dataSeries = createDataSeries();
		chart = createChart(dataSeries);
		setChart(chart);
	}

	/**
	 * r, va1, ca and ss come from casting the results of chart.k(), r.k(), r.e() and r.t(), so
	 * each cast throws ClassCastException if the returned type differs.
	 */
	private static com.evnovo.evnevia.abc.dj.a createChart(com.evnovo.evnevia.abc.dz.a ds) {
		com.evnovo.evnevia.abc.dj.a chart = d.a(null, "Category", "Value", ds, w.b, false, false, false);
		chart.a(false);
		chart.b(new e(Color.rgb(248, 248, 248)));
		com.evnovo.evnevia.abc.dq.d r = (com.evnovo.evnevia.abc.dq.d) chart.k();
		r.k(new e(Color.rgb(248, 248, 248)));
		r.h(false);
		r.c(0.7f);
		t va1 = (t) r.k();// 获得Y轴的引用
		va1.q(false);
		// 设置Y轴的展现范围
		va1.a(0.0, 100.0);
		// 设置Y轴主要刻度标记的颜色
		va1.b(new e(Color.rgb(223, 223, 223)));

		com.evnovo.evnevia.abc.dl.w ts = new com.evnovo.evnevia.abc.dl.w(20.0);
		va1.a(ts);
		// 不显示Y轴的次要刻度标记
		va1.b(false);
		// 不显示Y轴与X轴相交的轴线
		va1.a(false);

		g ca = r.e();// 获得X轴的引用
		ca.a(true);
		ca.e(0.0);
		ca.c(0.03);
		ca.d(0.03);// 几个可以调整X轴布局的API。它们的值均为0-1
		ca.b(true);
		ca.a(1.0f);
		ca.b(new e(Color.rgb(223, 223, 223)));// 主要刻度标记的颜色
		ca.c(false);
		ca.e(false);
		ca.a((String) null);// 此轴的标题

		com.evnovo.evnevia.abc.dt.e ss = (com.evnovo.evnevia.abc.dt.e) r.t();
		ss.p(false);
		ss.b(new TasteLabelFormatter());// 设置标签中数据格式化器

		// 设置系列的颜色
		e[] cs = {
				new e(Color.rgb(104, 214, 217)),
				new e(Color.rgb(254, 167, 67)),
				new e(Color.rgb(253, 111, 122)),
				new e(Color.rgb(243, 75, 175)),
				new e(Color.rgb(123, 114, 233)) };

		h gf1 = new h(

		com.evnovo.evnevia.abc.dp.g.a, n.h, n.h,
				45.0);
		// Index i of ss takes cs[i] and the shared gf1, so cs needs at least five entries.
		for (int i = 0; i < 5; i++) {
			ss.a(i, true);
			ss.a(i, cs[i]);
			ss.a(i, gf1);
		}

		ss.d(59.0);
		ss.c(0.0);

		return chart;

	}

	/**
	 * Seeds 50.0 under the same keys "1" to "5" and seriesName that refreshChart later passes.
	 */
	private c createDataSeries() {
		c ds = new c();
		ds.a(50.0, "1", seriesName);
		ds.a(50.0, "2", seriesName);
		ds.a(50.0, "3", seriesName);
		ds.a(50.0, "4", seriesName);
		ds.a(50.0, "5", seriesName);
		return ds;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Results are not clamped: hardness 50 gives HS = {70, 85, 130, 77.5, 55}.
	 */
	public void setHardness(int hardness) {
		HS[0] = 100 - hardness * 0.6;
		HS[1] = 20 + hardness * 1.3;
		HS[2] = 35 + hardness * 1.9;
		HS[3] = 25 + hardness * 1.05;
		HS[4] = 90 - hardness * 0.7;
		refreshChart();
	}

	public void setViscosity(int viscosity) {
		WS[0] = 35 + viscosity * 1.65;
		WS[1] = 35 + viscosity * 1.7;
		WS[2] = 120 - viscosity * 1;
		WS[3] = 35 + viscosity * 1.85;
		WS[4] = 25 + viscosity * 1.27;

		refreshChart();
	}

	public void setSweetness(int sweetness) {
		SS[0] = 30 + sweetness * 1.3;
		SS[1] = 20 + sweetness * 1.55;
		SS[2] = 35 + sweetness * 1.8;
		SS[3] = 120 - sweetness * 1.1;
		SS[4] = 20 + sweetness * 1.05;

		refreshChart();
	}

	private void refreshChart() {
		for (int i = 0; i < 5; i++) {
			// Viscosity and sweetness work the same way: with SS and WS at 50 and hardness 50,
			// category three gets (130 + 50 + 50) * 0.3 = 69.
			DS[i] = (HS[i] + SS[i] + WS[i]) * 0.3;
		}
		dataSeries.b(DS[0], "1", seriesName);
		dataSeries.b(DS[1], "2", seriesName);
		dataSeries.b(DS[2], "3", seriesName);
		dataSeries.b(DS[3], "4", seriesName);
		dataSeries.b(DS[4], "5", seriesName);
		redrawChart();
	}

}
