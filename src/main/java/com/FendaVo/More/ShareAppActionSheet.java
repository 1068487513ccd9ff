/*
 * Shows a title-less sheet with three share choices. Facebook opens the Example activity. Mail
 * hands sharing to CommonStringAndFunction.ShareapplicationfromActionSheet and closes the sheet.
 * Cancel only closes it. An analytics session opens in onStart and ends in onStop.
 */
package com.FendaVo.More;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.TorveRia.CommonStringAndFunction;
import com.FendaVo.German.Main.R;
import com.facebook.android.Example;
import com.flurry.android.FlurryAgent;

public class ShareAppActionSheet extends Activity implements View.OnClickListener 
{

	public Button ButFaceBook=null;
	public Button ButEmail=null;
	public Button ButCancle=null;	
	
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.actionsheet_shareapp);	
		
		
		ButFaceBook=(Button)findViewById(R.id.Facebook);
		ButEmail=(Button)findViewById(R.id.Mail);
		ButCancle=(Button)findViewById(R.id.Cancel);
		
		ButFaceBook.setOnClickListener(this);
		ButEmail.setOnClickListener(this);
		ButCancle.setOnClickListener(this);
		
    }

	public void onClick(View v) 
	{		
		if(v.getId()== R.id.Facebook)
		{
			// The sheet stays open behind the started activity, unlike the mail branch, which
			// finishes it.
			Intent share = new Intent(this,Example.class);   
			startActivity(share);  
		  
		}
		else if(v.getId()== R.id.Mail)
		{
			new CommonStringAndFunction().ShareapplicationfromActionSheet(this);
	        finish();
	        
		}
		else if(v.getId()== R.id.Cancel)
		{
			finish();			
		}
	}
	@Override
	public void onStart() {
			super.onStart();
			// Each session opened here is ended by the matching onStop.
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	
    @Override
    public void onStop() {
            super.onStop();
           FlurryAgent.onEndSession(this);
    }

}
