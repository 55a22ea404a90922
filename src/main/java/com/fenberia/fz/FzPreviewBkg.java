/*
 * Draws a full-size background fill with a grid of evenly spaced horizontal and vertical lines on
 * top, for use behind a preview. setGridParams should be called before drawing; until then both
 * colours are 0 and the spacing is 1 pixel.
 */
package com.fenberia.fz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

public class FzPreviewBkg  extends View
{
	Paint paint					= new Paint();
	private int mGridColor, mGridBkgColor;
	private float mGridSize = 1;
	
	// Interface constructor
	//
	public FzPreviewBkg(  Context context ) 
    {
        super( context );
        // Sizes itself to fill a RelativeLayout parent, so the layout params assume that parent
        // type.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
    }
	
	// Draw grids
	//
    protected void onDraw(Canvas canvas) 
    { 
        super.onDraw(canvas);
        
        // Get device size
        //
        final int width 		= this.getWidth();
        final int height		= this.getHeight();
        final Rect  bkgRect		= new Rect(0, 0, width, height);
        
        // Draw background
        //
        paint.setColor( mGridBkgColor );
        paint.setStyle(Paint.Style.FILL);
        
        canvas.drawRect(bkgRect, paint);
        
        // Draw grid
        //
        paint.setColor( mGridColor );
        paint.setStyle( Paint.Style.STROKE );
        
        // Calculate lines count
        //
        int h_countH 			= (int)(height/mGridSize);
        int pos_x 				= 0;
        int pos_y 				= 0;
        
        for (int i=0; i<h_countH; i++)
        {
        	pos_y = (int)(mGridSize/2+mGridSize*i);
            canvas.drawLine( 0, pos_y, width, pos_y, paint);
        }
        
        int h_countW 			= (int)(width/mGridSize);
        for (int i=0; i<h_countW; i++)
        {
        	pos_x = (int)(mGridSize/2+mGridSize*i);
            canvas.drawLine( pos_x, 0, pos_x, height, paint);
        }
     }
    
    // Set grid parameters
    //
    public void setGridParams(float size, int gridColor, int backgroundColor) 
    {
        mGridColor = gridColor;
        mGridBkgColor = backgroundColor;
        // Nothing here invalidates the view, so new values appear only at the next redraw.
        mGridSize  = size;
    }
    
}
