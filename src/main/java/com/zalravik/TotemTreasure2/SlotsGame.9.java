package com.zalravik.TotemTreasure2;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TRect;

/**
 * Holds the per-player money and statistics, and builds the statistics and shortcuts dialogs and
 * the bet controls.
 */
public class SlotsGame {
	
	// shared game instance and reel set
	
	static SlotsGame m = null;
	CSEReelSet reelSet = null;
	
	// fonts
	
	CSEFont ArialBig, ArialMed, ArialSmall, VerdanaBig, VerdanaMed, VerdanaSmall, OptionsFont;
	
	// textures
	
	CSETexture particleGraphic, starGraphic, sparksGraphic, brightStar, WampumJackpotImg, WampumWin2000Img, WampumWin10000Img;
	CSETexture IndianWalkStart, IndianWalkMove, IndianWalkStop, totemGraphic, burningTotem, totemGoldSilver;
	
	// UI buttons
	
	CSEButton betUpButton = null, betDownButton = null;

	// dialogs for the statistics and the shortcuts
	
	CSEDialog StatsScreen = null, ShortcutsScreen = null;
	
	// UI labels for bet amount and free games text
	
	CSELabel BetLabel = null;	
	CSELabel FreeGamesLabel = null;
	
	// current player, index into the per-player arrays
	
	int CurrentPlayerID = 0;
	
	// player(s) credit(s)
	
	float[] Score = { 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000 },
	
	// player(s) bank balance(s)
	
	BankBalance = { -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000 },
	
	// player(s) session spendings(s)
	
	SessionSpendings = FULL_ZERO(),
	
	// player(s) session win(s)
	
	SessionWins = FULL_ZERO();
	
	// per-player statistics

	long[] SessionRunningTime = FULL_ZERO_LONG(), GamesPlayed = FULL_ZERO_LONG(), FeaturesPlayed = FULL_ZERO_LONG(),
			
	AverageFeatureSpins = FULL_ZERO_LONG(), LastFeatureSpins = FULL_ZERO_LONG();
	
	SECore.LongPtr[] DoubleupsWon = FULL_ZERO_LONGPTR(), DoubleupsLost = FULL_ZERO_LONGPTR();
    
    // largest win and largest feature win, and the current bet per player
    
	float[] LargestWin = FULL_ZERO(), LargestFeatureWin = FULL_ZERO(), BetAmount = FULL_ZERO();
	
	boolean FeatureActive = false;
	
	float[] PlayerHighScores = new float[10];
	
    // tokenized list of names
    
    String[][] CreditsNames = null;
    
    int[] NamesCount = null, NamesCapacity = null;
    
    int CategoryCount = 0, CategoryCapacity = 0;
    
    void ShowStatsScreen()
    {
        // The dialog is built only when none is open, so repeated presses while it is shown do
        // nothing. The click sound also plays only when the dialog is built.
        if( StatsScreen == null )
        {
    		SESound.PlaySoundFX( "sounds/buttonpress.ogg" );    		
    		StatsScreen = new CSEDialog( true );
    		// The dialog starts at y = -500 with a height of 500, fully above the screen. It
    		// slides down to y = 50.
    		StatsScreen.SetBounds( 100, -500, 600, 500 );
    		StatsScreen.SetTargetCoordinate( 50 );
    		StatsScreen.SetMovingDirection( CSEDialog.DialogDirection.Dialog_TopToBottom );
    		StatsScreen.SetPopupSpeed( 20 );
    		SECore.AdoptChild( StatsScreen );
    		StatsScreen.SetModal( true );
    		StatsScreen.SetAutoDelete();
    		CSEImage statsBack = new CSEImage( CSETexture.Get( "graphics/dialog.png" ) );
    		CSELabel title = new CSELabel();
    		title.SetCaptionAutoFormat( false );
    		title.SetCaption( SECore.GET_STRING( "stats_title" ) );
    		title.SetFont( VerdanaMed, 24 );        		
    		title.SetBounds( 15, 17, 240, 28 );
    		StatsScreen.AdoptChild( statsBack );
    		StatsScreen.AdoptChild( title );        		
    		statsBack.SetBounds( 0, 0, 600, 500 );

    		// This hotspot starts at 230,438 rather than at the dialog origin, so only clicks in
    		// that lower area close the dialog, not the whole background.
    		TRect entireScreen = new TRect( 230, 438, 376, 475 );
    		statsBack.AddHotspot( entireScreen, new SECore.CSEEvent()
    		{
    			@Override
    			public void Process()
    			{
    				HideStatsScreen();
    			}
    		});
    		
    		// list of one column information PLUS categorized cuts
    		
    		float labelTop = 60;
    		// Each row sits 25 pixels below the previous one, starting at 60.
    		float labelStep = 25;    		
    		float itemLeft = 30;
    		// Values start at x = 300, leaving room for the 200 pixel wide captions that start at
    		// x = 30.
    		float valueLeft = itemLeft * 10;
    		
    		CSELabel label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_balance") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		label.SetCaptionAutoFormat();
    		label.SetCaption( (float)BankBalance[ CurrentPlayerID ] );
    		
    		labelTop += labelStep;

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_credits") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		label.SetCaptionAutoFormat();
    		label.SetCaption( (float)Score[ CurrentPlayerID ] );
    		
    		labelTop += labelStep;

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_spendings") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		label.SetCaptionAutoFormat();
    		label.SetCaption( (float)SessionSpendings[ CurrentPlayerID ] );
    		
    		labelTop += labelStep;

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_win") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaptionAutoFormat();
    		label.SetCaption( (float)SessionWins[ CurrentPlayerID ] );
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		labelTop += labelStep;

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_runtime") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
                   		  
    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		
    		{
    			// running time is kept in milliseconds, shown as hh:mm:ss
    			String hours = String.valueOf( (int)( SessionRunningTime[ CurrentPlayerID ] / 3600000L ));
    			String minutes = String.valueOf( (int)(( SessionRunningTime[ CurrentPlayerID ] / 60000L ) % 60L ));
    			String seconds = String.valueOf( (int)(( SessionRunningTime[ CurrentPlayerID ] / 1000L  ) % 60L ));
    			// Each part is padded to two digits. Hours are never wrapped, so 100 hours or more
    			// shows three digits. For example, 3,725,000 ms gives 01:02:05.
    			if( hours.length() < 2 ) hours = "0" + hours;
    			if( minutes.length() < 2 ) minutes = "0" + minutes;
    			if( seconds.length() < 2 ) seconds = "0" + seconds;
    			label.SetCaption( hours + ":" + minutes + ":" + seconds );
    		}
    		
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		// The extra 20 pixels leave a gap between the money rows and the game count rows.
    		labelTop += labelStep + 20;

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_played") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( GamesPlayed[ CurrentPlayerID ] );
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		labelTop += labelStep;

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_features") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( FeaturesPlayed[ CurrentPlayerID ] + " (Av. " + AverageFeatureSpins[ CurrentPlayerID ] + " spins)" );
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		labelTop += labelStep;

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_last") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( LastFeatureSpins[ CurrentPlayerID ] );
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		labelTop += labelStep;
    		
    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_historical") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaptionAutoFormat();
    		// This always reads slot 0 of PlayerHighScores, whichever player is current.
    		label.SetCaption( (float)PlayerHighScores[ 0 ] );
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		labelTop += labelStep;
    		
    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_dblwon") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( DoubleupsWon[ CurrentPlayerID ].value );
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		labelTop += labelStep;
    		
    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_dbllost") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( DoubleupsLost[ CurrentPlayerID ].value );
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		// The extra 20 pixels leave a gap before the largest win rows.
    		labelTop += labelStep + 20;
    		
    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_largest") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaptionAutoFormat();
    		label.SetCaption( (float)LargestWin[ CurrentPlayerID ] );
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		labelTop += labelStep;
    		
    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_maxfeature") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaptionAutoFormat();
    		label.SetCaption( (float)LargestFeatureWin[ CurrentPlayerID ] );
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		labelTop += labelStep;    		
    		    		
    		StatsScreen.PopIn();
    		StatsScreen.FadeBackground( 1.0f, 0.25f, 0.025f );
        }    	    
    }
    
    void HideShortcutsScreen()
    {
		// ShortcutsScreen is dereferenced without a check, so this must only run while the dialog
		// is open.
		ShortcutsScreen.PopOut();
		ShortcutsScreen.FadeOut();
		ShortcutsScreen.FadeBackground( 0.5f, 1.0f );	
		// Clearing the field lets ShowShortcutsScreen build a fresh dialog next time.
		ShortcutsScreen = null;
    }
    
    void ShowShortcutsScreen()
    {    	    	
    	// The dialog is built only when none is open; a second call while it is shown does
    	// nothing.
    	if( ShortcutsScreen == null )
    	{    		
    		ShortcutsScreen = new CSEDialog( true );
    		ShortcutsScreen.SetModal( true );
    		ShortcutsScreen.SetAutoDelete();
    		// The dialog starts at y = -511 with a height of 511, fully above the screen. It
    		// slides down to y = 45.
    		ShortcutsScreen.SetBounds( 97, -511, 605, 511 );
    		ShortcutsScreen.SetTargetCoordinate( 45 );
    		ShortcutsScreen.SetMovingDirection( CSEDialog.DialogDirection.Dialog_TopToBottom );
    		ShortcutsScreen.SetPopupSpeed( 20 );
    		SECore.AdoptChild( ShortcutsScreen );
    		
    		CSEImage screenBack = new CSEImage( CSETexture.Get( "graphics/dialog.png" ) );    		
    		    		
    		screenBack.SetBounds( 0, 0, 605, 511 );
    		
    		// Unlike the statistics dialog, this hotspot covers the whole 605x511 background, so a
    		// click anywhere closes the dialog.
    		TRect fullArea = new TRect( 0, 0, 605, 511 );

    		screenBack.AddHotspot( fullArea, new SECore.CSEEvent()
    		{
    			@Override
    			public void Process()
    			{
    				HideShortcutsScreen();
    			}
    		});
    		
    		CSELabel title = new CSELabel();
    		title.SetCaptionAutoFormat( false );
    		title.SetCaption( SECore.GET_STRING("shortcuts_title") );
    		title.SetFont( VerdanaMed, 24 );
    		title.SetBounds( 15, 17, 240, 28 );
    		
    		CSELabel subtitle1 = new CSELabel();
    		subtitle1.SetCaptionAutoFormat( false );
    		subtitle1.SetCaption( SECore.GET_STRING("shortcuts_subtitle1") );
    		subtitle1.SetFont( OptionsFont, 18 );
    		subtitle1.SetAlignment( CSEFont.Text_AlignCenter );
    		subtitle1.SetBounds( 0, 50, 605, 18 );
    		
    		CSELabel subtitle2 = new CSELabel();
    		subtitle2.SetCaptionAutoFormat( false );
    		subtitle2.SetCaption( SECore.GET_STRING("shortcuts_subtitle2") );
    		subtitle2.SetFont( OptionsFont, 18 );
    		subtitle2.SetAlignment( CSEFont.Text_AlignCenter );
    		subtitle2.SetBounds( 0, 230, 605, 18 );
    		
    		CSELabel set1 = new CSELabel();
    		set1.SetCaptionAutoFormat( false );
    		set1.SetCaption( SECore.GET_STRING("shortcuts_set1") );
    		set1.SetFont( OptionsFont, 18 );
    		set1.SetColor( 1.0f, 1.0f, 0.0f, 0.0f );
    		set1.SetBounds( 190, 75, 50, 144 );
    		
    		CSELabel actions1 = new CSELabel();
    		actions1.SetCaptionAutoFormat( false );
    		actions1.SetCaption( SECore.GET_STRING("shortcuts_actions1") );
    		actions1.SetFont( OptionsFont, 18 );    		
    		actions1.SetBounds( 250, 75, 50, 144 );

    		CSELabel set2 = new CSELabel();
    		set2.SetCaptionAutoFormat( false );
    		set2.SetCaption( SECore.GET_STRING("shortcuts_set2") );
    		set2.SetFont( OptionsFont, 18 );
    		set2.SetColor( 1.0f, 1.0f, 0.0f, 0.0f );
    		set2.SetBounds( 190, 260, 50, 234 );
    		
    		CSELabel actions2 = new CSELabel();
    		actions2.SetCaptionAutoFormat( false );
    		actions2.SetCaption( SECore.GET_STRING("shortcuts_actions2") );
    		actions2.SetFont( OptionsFont, 18 );    		
    		actions2.SetBounds( 250, 260, 50, 234 );
    		
    		CSELabel closetext = new CSELabel();
    		closetext.SetCaptionAutoFormat( false );
    		closetext.SetCaption( SECore.GET_STRING("close_dialog") );
    		closetext.SetFont( OptionsFont, 18 );    		
    		closetext.SetAlignment( CSEFont.Text_AlignCenter );
    		closetext.SetColor( 1.0f, 1.0f, 0.0f, 0.0f );
    		closetext.SetBounds( 0, 489, 605, 18 );
    		
    		ShortcutsScreen.AdoptChild( screenBack );
    		ShortcutsScreen.AdoptChild( title );
    		
    		ShortcutsScreen.AdoptChild( subtitle1 );
    		ShortcutsScreen.AdoptChild( subtitle2 );
    		
    		ShortcutsScreen.AdoptChild( set1 );
    		ShortcutsScreen.AdoptChild( actions1 );
    		
    		ShortcutsScreen.AdoptChild( set2 );
    		ShortcutsScreen.AdoptChild( actions2 );
    		
    		ShortcutsScreen.AdoptChild( closetext );
    		
    		ShortcutsScreen.PopIn();
    		ShortcutsScreen.FadeIn();
    		ShortcutsScreen.FadeBackground( 1.0f, 0.5f );    		
    	}    	
    }
    
    /**
     * This drops only the font and texture references and resets the name tables to empty with
     * zero counts. Dialogs, buttons, the reel set and per-player statistics are left as they are.
     */
    void FreeResources()
    {        	
    	CreditsNames = null;
    	NamesCount = null;
    	NamesCapacity = null;
    	CategoryCount = 0;
    	CategoryCapacity = 0;
    	
    	ArialBig = null;
    	ArialMed = null;
    	ArialSmall = null;
    	VerdanaBig = null;
    	VerdanaMed = null;
    	VerdanaSmall = null;
    	OptionsFont = null;
    	    	
		particleGraphic = null;
		starGraphic = null;
		sparksGraphic= null;
		brightStar = null;
		WampumJackpotImg = null;
		WampumWin2000Img = null;
		WampumWin10000Img = null;

		IndianWalkStart = null;
		IndianWalkMove = null;
		IndianWalkStop = null;
		totemGraphic = null;
		burningTotem = null;
		totemGoldSilver = null;    	
    }
    
    /**
     * Shows the new per-line bet in FreeGamesLabel and enables or disables the bet buttons.
     * oldamount is compared against a float, so any fractional difference counts as a change.
     */
    void UpdateBetChangedText(int oldamount)
    {
    	// When the bet did not change, the caption and button states keep their previous values.
    	if( BetAmount[ CurrentPlayerID ] != oldamount )
    	{
    		// The per-line amount is the total bet divided by the payline count. For example, a
    		// bet of 1.0 on 20 lines reads $0.05 per line.
    		String caption =
    				BetAmount[ CurrentPlayerID ] > oldamount ? ( "BET INCREASED TO $" + Float.valueOf( BetAmount[ CurrentPlayerID ] / reelSet.GetPaylineCount()) + " PER LINE, PLAYING " + reelSet.GetPaylineCount() + " LINES" ) :
    					( "BET DECREASED TO $" + Float.valueOf( BetAmount[ CurrentPlayerID ] / reelSet.GetPaylineCount() ) + " PER LINE, PLAYING " + reelSet.GetPaylineCount() + " LINES" );
    		
    		FreeGamesLabel.SetCaption( caption );
    		
    		// The up button is enabled only below 500, so a bet of exactly 500 disables it.
    		if( BetAmount[ CurrentPlayerID ] < 500.0f )
    		{
    			betUpButton.SetActive();
    		}
    		else
    		{
    			betUpButton.SetActive( false );
    		}
    		
    		// The down button is enabled only above 1.0, so a bet of exactly 1.0 disables it.
    		if( BetAmount[ CurrentPlayerID ] > 1.0f )
    		{
    			betDownButton.SetActive();
    		}
    		else
    		{
    			betDownButton.SetActive( false );
    		}    		
    	}    	    	
    }
    
    void Bet10Click()
    {
    	// Bets cannot change while a feature is running; the click is ignored entirely.
    	if( FeatureActive == false )
    	{
	    	// The old bet is truncated to an int before the change, so a bet of 1.5 is passed on
	    	// as 1.
	    	int oldAmount = (int)BetAmount[ CurrentPlayerID ];
	    	
	    	// The bet is set to 5 cents per line across every payline, not increased. For example,
	    	// 20 lines gives 20 * 5 * 0.01 = 1.0.
	    	BetAmount[ CurrentPlayerID ] = reelSet.GetPaylineCount() * 5 * 0.01f;
	    	
	    	// The bet is capped at the maximum for the current ItemSize.PayLevel. Returning here
	    	// leaves the label, button handlers, sound and bet text untouched, so a capped click
	    	// shows no change.
	    	if( BetAmount[ CurrentPlayerID ] > ItemSize.MaxBet[ ItemSize.PayLevel ] )
	    	{
	    		BetAmount[ CurrentPlayerID ] = ItemSize.MaxBet[ ItemSize.PayLevel ];
	    		return;
	    	}
	    	
	    	BetLabel.SetCaption( BetAmount[ CurrentPlayerID ] );
	    	
	    	// From here on, the up button calls Bet100Click and the down button calls Bet10Click
	    	// again, so repeated down clicks keep resetting to the same amount.
	    	betUpButton.SetonClick( new SECore.CSEEvent()
	    	{
	    		@Override
	    		public void Process()
	    		{
	    			Bet100Click();
	    		}
	    	});
	    	
	    	betDownButton.SetonClick( new SECore.CSEEvent()
	    	{
	    		@Override
	    		public void Process()
	    		{
	    			Bet10Click();
	    		}
	    	});
	    	    
	    	SESound.PlaySoundFX( "sounds/buttonpress.ogg" );
	    	
	    	UpdateBetChangedText( oldAmount );
    	}
    }

}
