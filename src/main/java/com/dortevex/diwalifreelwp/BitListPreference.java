/*
 * Dialog preference that stores several choices as one int bitmask, where bit i is set when the
 * i-th entry's check box is ticked. The constructor reads entries, dialogMessage and an integer
 * defaultValue from the XML attributes. onCreateDialogView builds a scrolling column of check
 * boxes, loads the stored value and ticks the boxes through setupBoxes. onDialogClosed packs the
 * boxes back into an int and, when OK closed the dialog, persists it and reports it to the change
 * listener.
 */
package com.dortevex.diwalifreelwp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

public class BitListPreference extends DialogPreference
{
	private static final String androidns="http://schemas.android.com/apk/res/android";  
	
	private TextView mSplashText;
	private Context mContext;

	private String mDialogMessage;

	private CharSequence[] mLabels;
	/**
	 * Fallback used when nothing has been persisted yet.
	 */
	private int mDefault = 0;
	private int mValue;
	private int mNumItems;
	
	private CheckBox [] mBoxes = null;

	public BitListPreference(Context context, AttributeSet attrs) 
	{
		super(context,attrs); 
		mContext = context;

		// Read as an int from the android namespace, falling back to 0.
		mDefault = attrs.getAttributeIntValue(androidns,"defaultValue", 0);

		TypedArray a = context.obtainStyledAttributes(attrs, new int [] { android.R.attr.entries, android.R.attr.dialogMessage} );

		mLabels = a.getTextArray( 0 );
		if ( mLabels != null )
			mNumItems = mLabels.length;
		else
		{
			mNumItems = 0;
			mBoxes = null;
		}
		
		mDialogMessage = a.getString( 1 );

		// Recycled only after both values are read; the TypedArray must not be used afterwards.
		a.recycle();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected View onCreateDialogView()
	{
		LinearLayout layout = new LinearLayout( mContext );
		layout.setOrientation( LinearLayout.VERTICAL );
		layout.setPadding( 6, 6, 6, 6 );

		mSplashText = new TextView(mContext);
		if (mDialogMessage != null)
		{
			mSplashText.setText( mDialogMessage );
		}
		layout.addView( mSplashText );

		// Boxes are rebuilt each time the dialog is created, one per entry; with no entries the
		// array is empty.
		mBoxes = new CheckBox[ mNumItems ];
		
		for ( int i = 0; i < mNumItems; ++i )
		{
			mBoxes[i] = new CheckBox( mContext );
			layout.addView( mBoxes[i] );
		}

		// Reloaded so that the boxes show the current stored value each time the dialog opens.
		if ( shouldPersist() )
			mValue = getPersistedInt( mDefault );

		setupBoxes();

		ScrollView scroller = new ScrollView(mContext);
		scroller.addView(layout);

		return scroller;
	}

	// each check box mirrors one bit of the stored value
	private void setupBoxes()
	{
		if ( mLabels != null && mBoxes != null )
		{
			for ( int i = 0; i < mNumItems; ++i )
			{
				mBoxes[i].setBackgroundColor( Color.GRAY );
				mBoxes[i].setTextColor( Color.BLACK );
				
				mBoxes[i].setText( mLabels[i] );
				// Example: mValue 5 (binary 101) ticks boxes 0 and 2.
				mBoxes[i].setChecked( ( mValue & ( 1 << i ) ) > 0 );
			}
		}
	}

	
	@Override
	protected void onBindDialogView(View v) 
	{
		super.onBindDialogView(v);
		setupBoxes();
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue)  
	{
		super.onSetInitialValue(restore, defaultValue);  
		// When restoring, the stored int is used (or 0 if not persisting); otherwise defaultValue
		// is cast to Integer.
		if ( restore )
			mValue = shouldPersist() ? getPersistedInt( mDefault ) : 0;
		else 
			mValue = (Integer) defaultValue;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		// Example: boxes 0 and 2 ticked give 1 | 4 = 5. The value is persisted and reported
		// only when the dialog was confirmed; a cancel keeps the stored value.
		if ( positiveResult )
		{
			int value = 0;
			for ( int i = 0; i < mNumItems; ++i )
			{
				value |= ( mBoxes[i].isChecked() ? 1 : 0 ) << i;
			}
			if ( shouldPersist() )
				persistInt( value );

			callChangeListener( Integer.valueOf( value ) );
		}

		super.onDialogClosed(positiveResult);
	}

	public void onStartTrackingTouch(SeekBar seek)
	{}

	public void onStopTrackingTouch(SeekBar seek)
	{}
}
