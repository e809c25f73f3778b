/*
 * Runs a ball shop screen where the player spends HG points to unlock ten ball skins and picks
 * which one is active. onCreate sets the layout and adds a banner ad, then calls init to look up
 * the views, define to fill images, fonts, the balance and price labels, selectBall to attach the
 * click handlers, and selectLastBall to highlight the saved choice. All game state lives in the
 * Score instance: the HG balance, one unlock flag per ball from 2 to 10, and the selected ball
 * index from 1 to 10. Exactly one row shows a grey background, and unselect and relativeSelect
 * keep that row matching Score's index.
 */
package com.elsalor.games.jongle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Ball extends Activity{
	
	/**
	 * Reached through getInstance; only its scale factor is used, to size text.
	 */
	private Device device;
	/**
	 * Reached through getInstance and shared with the rest of the game; every read and write of
	 * the balance, unlock flags and selected index goes through it.
	 */
	private Score score;
	private AdView adView;
	/**
	 * Layout that holds the banner ad view built in onCreate.
	 */
	private LinearLayout pub;
	
	/**
	 * The ballN views show the ten skins, and topHg shows the icon next to the player's balance.
	 */
	private ImageView ball1, ball2, ball3, ball4, ball5, ball6, ball7, ball8, ball9, ball10, topHg;
	/**
	 * The priceN labels show either the cost of a locked ball or "unlock". The click handlers
	 * parse a locked price back from this text, so it must stay a plain integer while the ball is
	 * locked. playerHg shows the current balance.
	 */
	private TextView price1, price2, price3, price4, price5, price6, price7, price8, price9,
					 price10, playerHg;
	/**
	 * Small HG icon shown beside each price.
	 */
	private ImageView hg1, hg2, hg3, hg4, hg5, hg6, hg7, hg8, hg9, hg10;
	/**
	 * Clickable rows, one per ball. Each row's background color is the only sign of which ball is
	 * selected.
	 */
	private RelativeLayout select1, select2, select3, select4, select5, select6, select7, select8, select9, select10;
	/**
	 * Base context, used only to show the toast when the player cannot afford a ball.
	 */
	private Context mycontext;
	private RelativeLayout main;
	
	/**
	 * Builds the screen in a fixed order: init must run first, because define, selectBall and
	 * selectLastBall all read fields that init fills and would throw a NullPointerException on
	 * unset views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		this.setContentView(R.layout.ball);
		device = Device.getInstance();
		score = Score.getInstance();
		mycontext = this.getBaseContext();
		
		pub = (LinearLayout)this.findViewById(R.id.ballPub);
		 
		// Créer l'objet ad
		adView = new AdView(this,AdSize.BANNER,"YOUR_ADMOB_PUBLISHER_ID");
		pub.addView(adView);
		// A request marked as a test through setTesting, loaded into the banner once it is in the
		// layout.
		AdRequest request = new AdRequest();
	        request.setTesting(true);
	        adView.loadAd(request);
		
		init();
		
		define();
		selectBall();
		selectLastBall();
		// Called last, after the whole screen is built.
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Fills every view field from the ball layout and sets the sky background. The IDs must exist
	 * in that layout, or the casts and later calls fail.
	 */
	private void init()
	{
		main = (RelativeLayout)this.findViewById(R.id.ballMain);
		main.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.sky));
		
		ball1 = (ImageView)this.findViewById(R.id.ballImg1);
		price1 = (TextView)this.findViewById(R.id.ballPrice1);
		hg1 = (ImageView)this.findViewById(R.id.ballHg1);
		
		ball2 = (ImageView)this.findViewById(R.id.ballImg2);
		price2 = (TextView)this.findViewById(R.id.ballPrice2);
		hg2 = (ImageView)this.findViewById(R.id.ballHg2);
		
		ball3 = (ImageView)this.findViewById(R.id.ballImg3);
		price3 = (TextView)this.findViewById(R.id.ballPrice3);
		hg3 = (ImageView)this.findViewById(R.id.ballHg3);
		
		ball4 = (ImageView)this.findViewById(R.id.ballImg4);
		price4 = (TextView)this.findViewById(R.id.ballPrice4);
		hg4 = (ImageView)this.findViewById(R.id.ballHg4);
		
		ball5 = (ImageView)this.findViewById(R.id.ballImg5);
		price5 = (TextView)this.findViewById(R.id.ballPrice5);
		hg5 = (ImageView)this.findViewById(R.id.ballHg5);
		
		ball6 = (ImageView)this.findViewById(R.id.ballImg6);
		price6 = (TextView)this.findViewById(R.id.ballPrice6);
		hg6 = (ImageView)this.findViewById(R.id.ballHg6);
		
		ball7 = (ImageView)this.findViewById(R.id.ballImg7);
		price7 = (TextView)this.findViewById(R.id.ballPrice7);
		hg7 = (ImageView)this.findViewById(R.id.ballHg7);
		
		ball8 = (ImageView)this.findViewById(R.id.ballImg8);
		price8 = (TextView)this.findViewById(R.id.ballPrice8);
		hg8 = (ImageView)this.findViewById(R.id.ballHg8);
		
		ball9 = (ImageView)this.findViewById(R.id.ballImg9);
		price9 = (TextView)this.findViewById(R.id.ballPrice9);
		hg9 = (ImageView)this.findViewById(R.id.ballHg9);
		
		ball10 = (ImageView)this.findViewById(R.id.ballImg10);
		price10 = (TextView)this.findViewById(R.id.ballPrice10);
		hg10 = (ImageView)this.findViewById(R.id.ballHg10);
				
		playerHg = (TextView)this.findViewById(R.id.ballPoints);
		topHg = (ImageView)this.findViewById(R.id.ballTopHg);
		
		select1 = (RelativeLayout)this.findViewById(R.id.ballSelect1);
		select2 = (RelativeLayout)this.findViewById(R.id.ballSelect2);
		select3 = (RelativeLayout)this.findViewById(R.id.ballSelect3);
		select4 = (RelativeLayout)this.findViewById(R.id.ballSelect4);
		select5 = (RelativeLayout)this.findViewById(R.id.ballSelect5);
		select6 = (RelativeLayout)this.findViewById(R.id.ballSelect6);
		select7 = (RelativeLayout)this.findViewById(R.id.ballSelect7);
		select8 = (RelativeLayout)this.findViewById(R.id.ballSelect8);
		select9 = (RelativeLayout)this.findViewById(R.id.ballSelect9);
		select10 = (RelativeLayout)this.findViewById(R.id.ballSelect10);
	}
	
	/**
	 * Styles the balance and the ten price labels and sets their text from Score. Text sizes scale
	 * with the device factor and are cut to an int: with a factor of 1.33, 30 becomes 39 and 20
	 * becomes 26.
	 */
	private void define()
	{
		//TopHG
		playerHg.setBackgroundColor(Color.TRANSPARENT);
		playerHg.setTypeface(Typeface.createFromAsset(this.getAssets(), "jabjaih.ttf"));
		// The cast happens before setTextSize, so fractional sizes are dropped, not rounded.
		playerHg.setTextSize((int)(30 * device.getCoef()));
		// Concatenating with an empty string turns the int balance into the label text.
		playerHg.setText(""+score.getHg());
		playerHg.setTextColor(Color.BLACK);
		topHg.setImageResource(R.drawable.hg);
		
		//Images
		ball1.setImageResource(R.drawable.ballon);
		ball2.setImageResource(R.drawable.ballon_purple);
		ball3.setImageResource(R.drawable.ballon_blue);
		ball4.setImageResource(R.drawable.ballon_green);
		ball5.setImageResource(R.drawable.pokeball);
		ball6.setImageResource(R.drawable.basket);
		ball7.setImageResource(R.drawable.blancnoir);
		ball8.setImageResource(R.drawable.moussebleu);
		ball9.setImageResource(R.drawable.moussejaune);
		ball10.setImageResource(R.drawable.rugby);
		
		hg1.setImageResource(R.drawable.hg);
		hg2.setImageResource(R.drawable.hg);
		hg3.setImageResource(R.drawable.hg);
		hg4.setImageResource(R.drawable.hg);
		hg5.setImageResource(R.drawable.hg);
		hg6.setImageResource(R.drawable.hg);
		hg7.setImageResource(R.drawable.hg);
		hg8.setImageResource(R.drawable.hg);
		hg9.setImageResource(R.drawable.hg);
		hg10.setImageResource(R.drawable.hg);
		
		//Text
		price1.setTypeface(Typeface.createFromAsset(this.getAssets(), "jabjaih.ttf"));
		price1.setTextSize((int)(20 * device.getCoef()));
		price2.setTypeface(Typeface.createFromAsset(this.getAssets(), "jabjaih.ttf"));
		price2.setTextSize((int)(20 * device.getCoef()));
		price3.setTypeface(Typeface.createFromAsset(this.getAssets(), "jabjaih.ttf"));
		price3.setTextSize((int)(20 * device.getCoef()));
		price4.setTypeface(Typeface.createFromAsset(this.getAssets(), "jabjaih.ttf"));
		price4.setTextSize((int)(20 * device.getCoef()));
		price5.setTypeface(Typeface.createFromAsset(this.getAssets(), "jabjaih.ttf"));
		price5.setTextSize((int)(20 * device.getCoef()));
		price6.setTypeface(Typeface.createFromAsset(this.getAssets(), "jabjaih.ttf"));
		price6.setTextSize((int)(20 * device.getCoef()));
		price7.setTypeface(Typeface.createFromAsset(this.getAssets(), "jabjaih.ttf"));
		price7.setTextSize((int)(20 * device.getCoef()));
		price8.setTypeface(Typeface.createFromAsset(this.getAssets(), "jabjaih.ttf"));
		price8.setTextSize((int)(20 * device.getCoef()));
		price9.setTypeface(Typeface.createFromAsset(this.getAssets(), "jabjaih.ttf"));
		price9.setTextSize((int)(20 * device.getCoef()));
		price10.setTypeface(Typeface.createFromAsset(this.getAssets(), "jabjaih.ttf"));
		price10.setTextSize((int)(20 * device.getCoef()));
		
		// Ball 1 has no unlock flag or price, so it is always shown as unlocked and its handler
		// selects it with no check.
		price1.setText("unlock");
		// A label shows a numeric price exactly when Score says the ball is still locked. The
		// click handlers depend on this, because they call Integer.parseInt on the label only in
		// the locked branch.
		if(!score.isBall2())
			price2.setText("60");
		else
			price2.setText("unlock");
		if(!score.isBall3())
			price3.setText("120");
		else
			price3.setText("unlock");
		if(!score.isBall4())
			price4.setText("320");
		else
			price4.setText("unlock");
		if(!score.isBall5())
			price5.setText("680");
		else
			price5.setText("unlock");
		if(!score.isBall6())
			price6.setText("920");
		else
			price6.setText("unlock");
		if(!score.isBall7())
			price7.setText("1100");
		else
			price7.setText("unlock");
		if(!score.isBall8())
			price8.setText("1420");
		else
			price8.setText("unlock");
		if(!score.isBall9())
			price9.setText("2840");
		else
			price9.setText("unlock");
		if(!score.isBall10())
			price10.setText("3480");
		else
			price10.setText("unlock");
		
		// Near-black text for all ten price labels.
		price1.setTextColor(Color.rgb(20, 20, 20));
		price2.setTextColor(Color.rgb(20, 20, 20));
		price3.setTextColor(Color.rgb(20, 20, 20));
		price4.setTextColor(Color.rgb(20, 20, 20));
		price5.setTextColor(Color.rgb(20, 20, 20));
		price6.setTextColor(Color.rgb(20, 20, 20));
		price7.setTextColor(Color.rgb(20, 20, 20));
		price8.setTextColor(Color.rgb(20, 20, 20));
		price9.setTextColor(Color.rgb(20, 20, 20));
		price10.setTextColor(Color.rgb(20, 20, 20));
	}
	
	/**
	 * Attaches one click handler per row. An unlocked ball is just selected. A locked ball is
	 * bought if the balance covers the price shown on its label, and otherwise a toast appears and
	 * nothing changes.
	 */
	public void selectBall()
	{
		select1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// unselect must run before setBall, because it clears the highlight of the ball
				// index still stored in Score.
				unselect(score.getBall());
				relativeSelect(select1);
				score.setBall(1);
			}
		});
		select2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{	
				// Already owned, so selecting costs nothing.
				if(score.isBall2())
				{
					unselect(score.getBall());
					relativeSelect(select2);
					score.setBall(2);
				}
				else
				{
					// Example: with 100 HG and a price of 60, 100 >= 60 holds, so the balance
					// drops to 40 and ball 2 is flagged owned and selected. With 50 HG the toast
					// shows instead, and the balance, flag and selection stay as they were.
					if(score.getHg() >= Integer.parseInt((String) price2.getText()))
					{
						int price = Integer.parseInt((String) price2.getText());
						// The balance is charged before the unlock flag is set, so both changes
						// come from the same check on the old balance.
						score.setHg(score.getHg()-price);
						score.setBall2(true);
						
						unselect(score.getBall());
						relativeSelect(select2);
						score.setBall(2);
						
						// The label is refreshed by hand, because define only wrote the balance
						// once when the screen was built.
						playerHg.setText(""+score.getHg());
						// Matches the new unlock flag, so the next click takes the owned branch
						// and never parses this text.
						price2.setText("unlock");
					}
					else
					{
						Toast.makeText(mycontext, "Not enought HG points !", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		select3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{	
				if(score.isBall3())
				{
					unselect(score.getBall());
					relativeSelect(select3);
					score.setBall(3);
				}
				else
				{
					// Same buy-or-select logic as ball 2, using this row's price label (120 while
					// locked) and its unlock flag.
					if(score.getHg() >= Integer.parseInt((String) price3.getText()))
					{
						int price = Integer.parseInt((String) price3.getText());
						score.setHg(score.getHg()-price);
						score.setBall3(true);
						
						unselect(score.getBall());
						relativeSelect(select3);
						score.setBall(3);
						
						playerHg.setText(""+score.getHg());
						price3.setText("unlock");
					}
					else
					{
						Toast.makeText(mycontext, "Not enought HG points !", Toast.LENGTH_LONG).show();
					}
				}
				
			}
		});
		select4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{	
				if(score.isBall4())
				{
					unselect(score.getBall());
					relativeSelect(select4);
					score.setBall(4);
				}
				else
				{
					// Buy check for ball 4 at its shown price of 320.
					if(score.getHg() >= Integer.parseInt((String) price4.getText()))
					{
						int price = Integer.parseInt((String) price4.getText());
						score.setHg(score.getHg()-price);
						score.setBall4(true);
						
						unselect(score.getBall());
						relativeSelect(select4);
						score.setBall(4);
						
						playerHg.setText(""+score.getHg());
						price4.setText("unlock");
					}
					else
					{
						Toast.makeText(mycontext, "Not enought HG points !", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		select5.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{	
				if(score.isBall5())
				{
					unselect(score.getBall());
					relativeSelect(select5);
					score.setBall(5);
				}
				else
				{
					// Buy check for ball 5 at its shown price of 680.
					if(score.getHg() >= Integer.parseInt((String) price5.getText()))
					{
						int price = Integer.parseInt((String) price5.getText());
						score.setHg(score.getHg()-price);
						score.setBall5(true);
						
						unselect(score.getBall());
						relativeSelect(select5);
						score.setBall(5);
						
						playerHg.setText(""+score.getHg());
						price5.setText("unlock");
					}
					else
					{
						Toast.makeText(mycontext, "Not enought HG points !", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		select6.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{	
				if(score.isBall6())
				{
					unselect(score.getBall());
					relativeSelect(select6);
					score.setBall(6);
				}
				else
				{
					// Buy check for ball 6 at its shown price of 920.
					if(score.getHg() >= Integer.parseInt((String) price6.getText()))
					{
						int price = Integer.parseInt((String) price6.getText());
						score.setHg(score.getHg()-price);
						score.setBall6(true);
						
						unselect(score.getBall());
						relativeSelect(select6);
						score.setBall(6);
						
						playerHg.setText(""+score.getHg());
						price6.setText("unlock");
					}
					else
					{
						Toast.makeText(mycontext, "Not enought HG points !", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		select7.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{	
				if(score.isBall7())
				{
					unselect(score.getBall());
					relativeSelect(select7);
					score.setBall(7);
				}
				else
				{
					// Buy check for ball 7 at its shown price of 1100.
					if(score.getHg() >= Integer.parseInt((String) price7.getText()))
					{
						int price = Integer.parseInt((String) price7.getText());
						score.setHg(score.getHg()-price);
						score.setBall7(true);
						
						unselect(score.getBall());
						relativeSelect(select7);
						score.setBall(7);
						
						playerHg.setText(""+score.getHg());
						price7.setText("unlock");
					}
					else
					{
						Toast.makeText(mycontext, "Not enought HG points !", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		select8.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{	
				if(score.isBall8())
				{
					unselect(score.getBall());
					relativeSelect(select8);
					score.setBall(8);
				}
				else
				{
					// Buy check for ball 8 at its shown price of 1420.
					if(score.getHg() >= Integer.parseInt((String) price8.getText()))
					{
						int price = Integer.parseInt((String) price8.getText());
						score.setHg(score.getHg()-price);
						score.setBall8(true);
						
						unselect(score.getBall());
						relativeSelect(select8);
						score.setBall(8);
						
						playerHg.setText(""+score.getHg());
						price8.setText("unlock");
					}
					else
					{
						Toast.makeText(mycontext, "Not enought HG points !", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		select9.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{	
				if(score.isBall9())
				{
					unselect(score.getBall());
					relativeSelect(select9);
					score.setBall(9);
				}
				else
				{
					// Buy check for ball 9 at its shown price of 2840.
					if(score.getHg() >= Integer.parseInt((String) price9.getText()))
					{
						int price = Integer.parseInt((String) price9.getText());
						score.setHg(score.getHg()-price);
						score.setBall9(true);
						
						unselect(score.getBall());
						relativeSelect(select9);
						score.setBall(9);
						
						playerHg.setText(""+score.getHg());
						price9.setText("unlock");
					}
					else
					{
						Toast.makeText(mycontext, "Not enought HG points !", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		select10.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{	
				if(score.isBall10())
				{
					unselect(score.getBall());
					relativeSelect(select10);
					score.setBall(10);
				}
				else
				{
					// Buy check for ball 10, the highest shown price at 3480. It is paid from the
					// same balance, so buying cheaper balls first lowers what is left for this
					// one.
					if(score.getHg() >= Integer.parseInt((String) price10.getText()))
					{
						int price = Integer.parseInt((String) price10.getText());
						score.setHg(score.getHg()-price);
						score.setBall10(true);
						
						unselect(score.getBall());
						relativeSelect(select10);
						score.setBall(10);
						
						playerHg.setText(""+score.getHg());
						price10.setText("unlock");
					}
					else
					{
						Toast.makeText(mycontext, "Not enought HG points !", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}
	
	/**
	 * Sets the given ball's row back to a transparent background. An index outside 1 to 10 matches
	 * no branch and changes nothing, so an unexpected stored index leaves every row as it was.
	 */
	public void unselect(int ball)
	{
		if(ball==1)
			select1.setBackgroundColor(Color.TRANSPARENT);
		else if(ball==2)
			select2.setBackgroundColor(Color.TRANSPARENT);
		else if(ball==3)
			select3.setBackgroundColor(Color.TRANSPARENT);
		else if(ball==4)
			select4.setBackgroundColor(Color.TRANSPARENT);
		else if(ball==5)
			select5.setBackgroundColor(Color.TRANSPARENT);
		else if(ball==6)
			select6.setBackgroundColor(Color.TRANSPARENT);
		else if(ball==7)
			select7.setBackgroundColor(Color.TRANSPARENT);
		else if(ball==8)
			select8.setBackgroundColor(Color.TRANSPARENT);
		else if(ball==9)
			select9.setBackgroundColor(Color.TRANSPARENT);
		else if(ball==10)
			select10.setBackgroundColor(Color.TRANSPARENT);
	}
	
	/**
	 * Restores the highlight for the ball saved in Score when the screen opens. If the stored
	 * index is outside 1 to 10, no row is highlighted.
	 */
	private void selectLastBall()
	{
		int ball = score.getBall();
		if(ball==1)
			relativeSelect(select1);
		else if(ball==2)
			relativeSelect(select2);
		else if(ball==3)
			relativeSelect(select3);
		else if(ball==4)
			relativeSelect(select4);
		else if(ball==5)
			relativeSelect(select5);
		else if(ball==6)
			relativeSelect(select6);
		else if(ball==7)
			relativeSelect(select7);
		else if(ball==8)
			relativeSelect(select8);
		else if(ball==9)
			relativeSelect(select9);
		else if(ball==10)
			relativeSelect(select10);
	}
	
	/**
	 * The grey 150,150,150 background that marks the selected row. unselect undoes it by setting
	 * the background to transparent.
	 */
	private void relativeSelect(RelativeLayout select)
	{
		select.setBackgroundColor(Color.rgb(150, 150, 150));
	}
}
