/*
 * Sends the player's best score to the score server and shows the server's rankings in a table.
 * Every request goes through send, which shows the loading strip, reads the reply lines on a new
 * thread and hands them to answer on the UI thread. answer hides the strip again. It then either
 * records an accepted submission and reloads the ranking held in period, or rebuilds the table
 * from the lines. The Score and Device singletons supply the best score, the score already sent
 * and the text scale.
 */
package com.elsalor.games.jongle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Online high score: sends the best score under a name to the score server (the string
 * score_server) and lists its day, month or all-time ranking. Plain text over HTTP GET:
 * "submit?name=..&score=.." answers "OK", "scores?period=.." answers "score\tname" lines, best first.
 */
public class OnlineScore extends Activity {

	private Device device;
	private Score score;
	private AdView adView;
	private LinearLayout pub;
	private LinearLayout layout;
	private LinearLayout load;
	private EditText name;
	private TextView best;
	private Button submit, menu, day, month, all;
	private TableLayout tab;
	private Typeface font;
	// Ranking shown, reloaded after a submission
	private String period;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online);

		device = Device.getInstance();
		score = Score.getInstance();
		font = Typeface.createFromAsset(getAssets(), "jabjaih.ttf");

		layout = (LinearLayout) findViewById(R.id.onlineLayout);
		layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.sky));
		pub = (LinearLayout) findViewById(R.id.onlinePub);
		load = (LinearLayout) findViewById(R.id.onlineLoad);
		name = (EditText) findViewById(R.id.onlineName);
		best = (TextView) findViewById(R.id.onlineScore);
		submit = (Button) findViewById(R.id.onlineSubmit);
		menu = (Button) findViewById(R.id.onlineMenu);
		day = (Button) findViewById(R.id.onlineDay);
		month = (Button) findViewById(R.id.onlineMonth);
		all = (Button) findViewById(R.id.onlineAll);
		tab = (TableLayout) findViewById(R.id.onlineTab);

		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		pub.addView(adView);
		AdRequest request = new AdRequest();
		request.setTesting(true);
		adView.loadAd(request);

		best.setTypeface(font);
		// Scaled like every text here: 30 * 1.6 = 48 on a 1280 px high screen, truncated by the
		// cast.
		best.setTextSize((int) (30 * device.getCoef()));
		best.setTextColor(Color.BLACK);
		best.setText("best : " + score.getBestScore());

		// Ecouteurs
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed, so a name of only spaces counts as empty and is refused.
				String player = name.getText().toString().trim();
				int bestScore = score.getBestScore();
				if (player.length() == 0) {
					Toast.makeText(OnlineScore.this, "Enter your name !", Toast.LENGTH_LONG).show();
				} else if (bestScore <= score.getSubmitedScore()) {
					Toast.makeText(OnlineScore.this, "Score already sent !", Toast.LENGTH_LONG).show();
				} else {
					// Uri.encode percent-encodes the name, so "Lea B" travels as Lea%20B and the
					// server decodes it back. The score is a plain number.
					send("submit?name=" + Uri.encode(player) + "&score=" + bestScore, bestScore);
				}
			}
		});
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		day.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ranking("day");
			}
		});
		month.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ranking("month");
			}
		});
		all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ranking("all");
			}
		});

		// Also sets period, so a submission made before any ranking button is pressed reloads the
		// all-time list.
		ranking("all");
	}

	private void ranking(String period) {
		this.period = period;
		send("scores?period=" + period, 0);
	}

	/**
	 * Asks the server off the main thread, with the loading strip shown meanwhile. sent is the
	 * score that a submission carries, 0 for a ranking.
	 */
	private void send(final String query, final int sent) {
		// Hidden again only in answer, which every request reaches, failed or not.
		load.setVisibility(View.VISIBLE);
		// server + query is plain concatenation, so the string must end where a path can follow.
		final String server = getString(R.string.score_server);
		new Thread() {
			@Override
			public void run() {
				List<String> lines = new ArrayList<String>();
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(
							new URL(server + query).openStream(), "UTF-8"));
					// Reads to the end of the stream, keeping each line without its line break; an
					// empty reply gives an empty list.
					for (String line = in.readLine(); line != null; line = in.readLine()) {
						lines.add(line);
					}
					in.close();
				} catch (IOException e) {
					// Any IOException, such as an unreachable server, becomes null, which answer
					// reports as no answer.
					lines = null;
				}
				// lines is reassigned above, so the Runnable needs this final copy.
				final List<String> answer = lines;
				// Views may only be touched on the UI thread, so answer is posted there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						answer(answer, sent);
					}
				});
			}
		}.start();
	}

	private void answer(List<String> lines, int sent) {
		load.setVisibility(View.GONE);
		// A null reply fails both kinds of request. A submission also fails unless one reply line
		// is exactly "OK".
		if (lines == null || (sent > 0 && !lines.contains("OK"))) {
			Toast.makeText(this, "No answer from the server !", Toast.LENGTH_LONG).show();
		} else if (sent > 0) {
			// Menu.onStop saves it
			score.setSubmitedScore(sent);
			// sent is 0 on this request, so its answer lands in the table branch and shows the new
			// score.
			ranking(period);
		} else {
			// Cleared first, so a new ranking replaces the old rows instead of adding to them.
			tab.removeAllViews();
			int rank = 1;
			for (String line : lines) {
				// Limit 2 keeps any tab inside the name: "30\tLea B" gives ["30", "Lea B"]. Every
				// line must hold a tab for entry[1] to exist.
				String[] entry = line.split("\t", 2);
				TableRow row = new TableRow(this);
				// Post-increment: the first row shows "1." and rank becomes 2. Cells go rank,
				// name, score.
				row.addView(cell(rank++ + "."));
				row.addView(cell(entry[1]));
				row.addView(cell(entry[0]));
				tab.addView(row);
			}
		}
	}

	private TextView cell(String text) {
		TextView cell = new TextView(this);
		cell.setTypeface(font);
		// 20 * coef, truncated like the best-score text.
		cell.setTextSize((int) (20 * device.getCoef()));
		cell.setTextColor(Color.BLACK);
		cell.setPadding(5, 0, 5, 0);
		cell.setText(text);
		return cell;
	}
}
