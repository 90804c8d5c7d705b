package com.dalrolio.topkatcinemasmatersplayer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView
{
	public FullScreenVideoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Lets VideoView run its own measurement first, then overwrites the size it recorded with the
	 * parent's specs.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// take the full size offered by the parent instead of keeping the video's aspect ratio
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		
	}
	
}
