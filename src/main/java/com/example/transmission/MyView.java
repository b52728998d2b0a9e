/*
 * Draws a line chart of seven values on a black background: a white frame, a dashed grey grid, Y
 * labels 10 to 100 on the left, X labels 1 to 7 along the bottom, and yellow points joined by
 * lines. Each onDraw first calls init to derive the origin and pixel scales from the current size,
 * and the draw helpers then read those fields. ThOnDrawData replaces the values and requests a
 * redraw.
 */
package com.example.transmission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("DrawAllocation")
public class MyView extends View {

	private int Xpoint;
	private int Ypoint;
	private int Margin = 30;
	private int Xscale = 10;
	private int Yscale = 10;
	private String[] Xlabel = { "1", "2", "3", "4", "5", "6","7"};
	private String[] Ylabel = { "0", "10", "20", "30", "40", "50", "60", "70", "80", "90", "100" };
	/**
	 * Values on the 0 to 100 scale of Ylabel; drawData reads one per X label, so any array passed
	 * in needs at least seven entries.
	 */
	private int[] Data = { 0, 17, 34, 50, 67, 84, 100 };

	public MyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyView(Context context) {
		super(context);
	}

	public void ThOnDrawData(int[] data) {
		Data = data;
		invalidate();
	}

	public void init() {
		Xpoint = Margin;
		Ypoint = getHeight() - Margin;
		// For a 660 by 460 view: Xpoint 30, Ypoint 430, Xscale 600/6 = 100, Yscale 400/10 = 40.
		Xscale = (getWidth() - Margin * 2) / (Xlabel.length - 1);
		Yscale = (getHeight() - Margin * 2) / (Ylabel.length - 1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true); // 抗锯齿
		paint.setColor(Color.WHITE); // 画笔颜色为白色
		paint.setStrokeWidth(5);
		init();
		drawXLine(canvas, paint);
		drawYLine(canvas, paint);
		drawTable(canvas);
		drawData(canvas);
	}

	private void drawTable(Canvas canvas) {
		Paint p = new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.GRAY);
		Path path = new Path();

		//小竖线
		PathEffect effects01 = new DashPathEffect(new float[] { 5, 5, 5, 5 },1); 
		p.setPathEffect(effects01);
		for (int i = 1; Xscale * i <= getWidth() - Margin; i++) {
			int xaxis = Xpoint + Xscale * i;
			int startY = Ypoint;
			int endY = Ypoint - ((Ylabel.length)-1)*Yscale;
			if(i < 8){
				path.moveTo(xaxis, startY);
				path.lineTo(xaxis, endY);
				canvas.drawPath(path, p);
			}
		}
		//小横线
		for (int i = 1; i < Ylabel.length && Ypoint - Yscale * i >= Margin; i++) {
			int startX = Xpoint;
			int yaxis = Ypoint - Yscale * i;
			int endX = Xpoint + ((Xlabel.length)-1)*Xscale;
		// The line at i = 10 is skipped because it lies at or next to the top edge that drawYLine
		// draws.
		if(i < 10){
			path.moveTo(startX, yaxis);
			path.lineTo(endX, yaxis);
			p.setColor(Color.DKGRAY);
			canvas.drawPath(path, p);
			}
			
			p.setColor(Color.WHITE);
			p.setTextSize(Margin / 2);
			canvas.drawText(Ylabel[i], Margin / 4, yaxis + Margin / 4, p);	//Y轴刻度
		}
	}

	/**
	 * Draws the left and right edges of the frame; drawYLine draws the bottom and top edges.
	 */
	private void drawXLine(Canvas canvas, Paint paint) {
		canvas.drawLine(Xpoint, Ypoint, Margin, Margin, paint);
		canvas.drawLine(getWidth() - Margin, Ypoint, getWidth() - Margin,
				Margin, paint);
	}

	private void drawYLine(Canvas canvas, Paint paint) {
		canvas.drawLine(Xpoint, Ypoint, getWidth() - Margin, Ypoint, paint);
		canvas.drawLine(Xpoint, Margin, getWidth() - Margin, Margin, paint);
	}
	
	private void drawData(Canvas canvas) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.YELLOW);
		p.setTextSize(Margin);
		p.setStrokeWidth(3);  
		// Each pass draws label and point i and the segment from point i-1; point 0 and label "1"
		// are drawn again on every pass.
		for (int i = 1; i < Xlabel.length && Xscale * i <= getWidth() - Margin; i++) {
			int startX = Xpoint + Xscale * i;
			canvas.drawText(Xlabel[0], Xpoint - Margin / 4, getHeight() - Margin / 4,p);
			canvas.drawCircle(Xpoint, calY(Data[0]), 4, p);
			canvas.drawText(Xlabel[i], startX - Margin / 4, getHeight() - Margin / 4,p);
			canvas.drawCircle(startX, calY(Data[i]), 4, p);
			// 连接相邻数据点
			canvas.drawLine(Xpoint + Xscale * (i-1),calY(Data[i-1]), startX,calY(Data[i]), p);		
		}
	}

	private int calY(int num) {
		try {
			int prevV = Integer.parseInt(Ylabel[0]);
			int nextV = Integer.parseInt(Ylabel[1]);
			// Maps a value to a pixel row: with Ypoint 430 and Yscale 40, the value 50 gives 430 -
			// 50*40/10 = 230. Multiplying before dividing keeps integer precision.
			return Ypoint - (num - prevV) * Yscale / (nextV - prevV);
		} catch (Exception e) {
		}
		return 0;
	}

}
