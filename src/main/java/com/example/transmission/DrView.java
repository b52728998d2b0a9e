package com.example.transmission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("DrawAllocation")
public class DrView extends View {
	
	/**
	 * Expected range 0 to 100. At 460 px tall, Yspan is 400, so 100 gives DrawRate 0 (curves
	 * start at the box corners) and 0 gives 200 (curves start at the centre).
	 */
	public int drRate = 100;
	/**
	 * Expected range 0 to 100; it shifts the curves' control points.
	 */
	public int drExp = 0;
	
	public DrView(Context context) {
		super(context);
	}
    
	public DrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Stores both values and requests a redraw. Values outside 0 to 100 push the curves past the
	 * frame.
	 */
	public void DrViewData(int rate, int exp) {
		drRate = rate;
		drExp = exp;
		invalidate();
	}	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int Margin = 30;
		int Xboundary = getWidth() - Margin;
		int Yboundary = getHeight() - Margin;
		int Xspan = Xboundary - Margin;
		int Yspan = Yboundary - Margin;
		
		//容积率起点，中间点，终点
		int DrXstart = Margin;
		int DrXmid = Margin + Xspan/2;
		int DrYmid = Margin + Yspan/2;
		
		//控制点参考
		int PointLeftY = Margin + Yspan*3/4;
		int PointLeftX = Margin + Xspan/4;
		int PointRightX = Margin + Xspan*3/4;
		int PointRightY = Margin + Yspan*1/4;

//Rate=[0,100]
		int DrawRate = (100 - drRate)*(Yspan/2)/100;
//Exp = [0,100]
		int DrawLeftExpX = drExp * ((PointLeftX - Margin)/2) /100;
		// At drExp 100 the left control point moves right by Xspan/8 and down by Yspan/8. The
		// right curve subtracts both, so the two curves stay mirrored about the centre.
		int DrawLeftExpY = drExp * ((Yboundary - Margin)/8) /100;

      //画笔设置
		Paint pn = new Paint();
		canvas.drawColor(Color.BLACK);
		pn.setColor(Color.WHITE);
		pn.setStyle(Paint.Style.STROKE);
		pn.setStrokeWidth(5);
		canvas.drawRect(Margin,Margin,Xboundary,Yboundary,pn);

//X-axis
		for(int i = Margin; i < Xboundary; i++){
			if(i%20 == 0){
				canvas.drawLine(i, DrYmid, i+10, DrYmid, pn);
			}
		}
//Y-axis
		for(int i = Margin; i < (Yboundary-5); i++){
			if(i%20 == 0){
				canvas.drawLine(DrXmid, i, DrXmid, i+10, pn);
			}
		}

//容积率上图（左图）
		pn.setColor(Color.YELLOW);
		pn.setStrokeWidth(3);
		Path p01 = new Path();
//起点
		p01.moveTo(DrXstart, Yboundary-DrawRate);
//控制点
		p01.quadTo(PointLeftX + DrawLeftExpX,PointLeftY - DrawRate/2 + DrawLeftExpY,DrXmid,DrYmid);
		canvas.drawPath(p01,pn);
//容积率下图（右图）
		pn.setColor(Color.YELLOW);
		pn.setStrokeWidth(3);		
		Path p02 = new Path();	
//X，Y起点
		p02.moveTo(Xboundary,Margin+DrawRate);
		
		p02.quadTo(PointRightX - DrawLeftExpX,PointRightY + DrawRate/2 - DrawLeftExpY,DrXmid,DrYmid);
		canvas.drawPath(p02,pn);

	}

}
