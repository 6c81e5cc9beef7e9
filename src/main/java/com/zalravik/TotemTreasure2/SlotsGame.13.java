package com.zalravik.TotemTreasure2;

import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.CSEZoomDialog;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TVec2;

/**
 * Wampum treasure bonus handling: teepee selection, bonus reveal, win checks,
 * the jackpot dialog and the autoplay check.
 */
public class SlotsGame
{
	boolean 	CanClickAgain;

	CSEFont 	VerdanaBig;

	CSETexture  WampumJackpotImg;
	CSETexture  WampumWin10000Img;
	CSETexture  WampumWin2000Img;

  CSECounter 	WinningsCounter		= null;
	CSELabel 		JackpotLabel 		= null;
	CSETimer 		GameTimer 				= null;
	CSEZoomDialog TeepeeDialog		= null;
	CSEImage[] 	WampumTeepees 		= new CSEImage[10];
	CSEImage[] 	WampumBonuses 		= new CSEImage[10];

	int 			CurrentPlayerID 	= 0;
	public static int 		teepeeIndex;
	boolean[] 		playFeatureMusic 	= FULL_TRUE();
	int[] 	FeatureTimerInterval = new int[]{ 60, 60, 60, 60, 60, 60, 60, 60, 60, 60 };
	boolean 		AutoplayFeature 	= true;
	boolean 		FeatureActive 		= false;
	SECore.FloatPtr 		Winnings 			= new SECore.FloatPtr( 0.0f );
	int 			lastBonus;

	String[] 		WinMusic = new String[4];
	float 			WampumJackpot = 10000.0f;
	CSEDialog 		JackpotWonDialog = null;
	CSEFireworks 	wonFire = null;

	CSETexture 		particleGraphic;
	CSETexture 		sparksGraphic;

	CSECounter 		jackpotCounter = null;
	boolean 		canHideJackpot = false;

	public static class ZoomOutWampumTreasure extends SECore.CSEEvent
	{
		public void Process()
		{
			m.mZoomOutWampumTreasure();
		}
	}

	/**
	 * This restores the main screen after the zoom-out ends: it re-parents the jackpot label,
	 * drops the dialog, stops autoplay and restarts the game timer.
	 */
	void HideWampumTreasure()
	{
		SECore.AdoptChild( JackpotLabel, false );
		JackpotLabel.SetAlignment( CSEFont.Text_AlignLeft );
		JackpotLabel.SetBoundsRect( 621, 36, 772, 62 );
		JackpotLabel.Enable();
		TeepeeDialog.Disable();
		TeepeeDialog = null;
		SECore.UnregisterGlobalEvent( ( new SECore.FncPointer< CheckWampumScreenAutofeature >() {} ).GetInstance() );
		SESound.StopMusic( WinMusic[1] );
		// Feature music resumes only if this player's flag is set and a feature is still running.
		if ( ( playFeatureMusic[CurrentPlayerID] )  && FeatureActive )
			SESound.PlayMusic( "music/featuremusic.ogg", true );
		GameTimer.Enable();
	}

	void mZoomOutWampumTreasure()
	{
		// The start rect is centered on (400, 300), so the dialog shrinks from a centered oversize
		// area onto the picked bonus.
		TRect zoomStart = new TRect( -400, -300, 1200, 900 );
		TRect zoomArea = new TRect();

		// Bonuses 0-4 form the top row (y 229) and 5-9 the bottom row (y 379), with about 152 px
		// between columns. Each target is a 40x40 box.
		switch ( lastBonus )
		{
			case 0:
				zoomArea.x1 = 90;
				zoomArea.y1 = 229;
				zoomArea.x2 = 130;
				zoomArea.y2 = 269;
				break;

			case 1:
				zoomArea.x1 = 243;
				zoomArea.y1 = 229;
				zoomArea.x2 = 283;
				zoomArea.y2 = 269;
				break;

			case 2:
				zoomArea.x1 = 395;
				zoomArea.y1 = 229;
				zoomArea.x2 = 435;
				zoomArea.y2 = 269;
				break;

			case 3:
				zoomArea.x1 = 548;
				zoomArea.y1 = 229;
				zoomArea.x2 = 588;
				zoomArea.y2 = 269;
				break;

			case 4:
				zoomArea.x1 = 700;
				zoomArea.y1 = 229;
				zoomArea.x2 = 740;
				zoomArea.y2 = 269;
				break;

			case 5:
				zoomArea.x1 = 90;
				zoomArea.y1 = 379;
				zoomArea.x2 = 130;
				zoomArea.y2 = 419;
				break;

			case 6:
				zoomArea.x1 = 243;
				zoomArea.y1 = 379;
				zoomArea.x2 = 283;
				zoomArea.y2 = 419;
				break;

			case 7:
				zoomArea.x1 = 395;
				zoomArea.y1 = 379;
				zoomArea.x2 = 435;
				zoomArea.y2 = 419;
				break;

			case 8:
				zoomArea.x1 = 548;
				zoomArea.y1 = 379;
				zoomArea.x2 = 588;
				zoomArea.y2 = 419;
				break;

			case 9:
				zoomArea.x1 = 700;
				zoomArea.y1 = 379;
				zoomArea.x2 = 740;
				zoomArea.y2 = 419;
				break;
		}

		TeepeeDialog.SetOpaque( false );
		TeepeeDialog.ZoomOut( zoomArea , zoomStart, 250.0f );
		TeepeeDialog.SetOnZoomEnd( new SECore.CSEEvent()
	    {
			  public void Process()
	      {
			  	HideWampumTreasure();
	      }
	    } );
	}

	public static class CheckWampumScreenAutofeature extends SECore.CSEEvent
	{
		public void Process()
    {
    	m.mCheckWampumScreenAutofeature();
    }
	}

	void ClickOnTeepee( int index )
	{
		if ( CanClickAgain )
		{
			// This is stored in a field because the animation-end callback reads it later.
			// Clearing CanClickAgain below stops a second click from overwriting it first.
			teepeeIndex = index;
			WampumTeepees[ index ].SetAnimation( true, false );
			WampumTeepees[ index ].SetOnAnimationEnd( new SECore.CSEEvent()
	    {
			  public void Process()
	      {
			  	ShowBonus( teepeeIndex );
	      }
	    } );
			WampumTeepees[ index ].SetAnimationSpeed( 0.5f );
			// Removing the hotspot stops the teepee from being opened twice and makes autoplay
			// skip it.
			WampumTeepees[ index ].RemoveHotspot( 0 );
			SESound.PlaySoundFX( "sounds/buttonpress.ogg" );
			AutoplayFeature = false;
			CanClickAgain = false;
		}
	}

	/**
	 * This reveals a bonus under a teepee; the win check runs only after its spin-and-scale
	 * animation ends.
	 */
	void ShowBonus( int index )
	{
		lastBonus = index;
		WampumBonuses[ index ].Enable();
		WampumBonuses[ index ].SetAnimation( true, false );
    WampumBonuses[ index ].SetAnimationSpeed( 0.2f );
    WampumBonuses[ index ].SetRotation( 18.0f, 360.0f, 18.0f );
    WampumBonuses[ index ].SetScaling( BonusStartRect[ index ], BonusEndRect[ index ], 19.0f );
		WampumBonuses[ index ].SetOnAnimationEnd( new SECore.CSEEvent()
		{
			public void Process()
			{
				CheckWampumBonuses();
			}
		} );

		// This compares texture references, so the chime plays only when the revealed bonus uses
		// the jackpot texture object.
		if ( WampumBonuses[ index ].GetGraphic() == WampumJackpotImg )
			SESound.PlaySoundFX( "sounds/jchime.ogg" );
	}

	public static class HideJackpotScreenItems extends SECore.CSEEvent
	{
		public void Process()
		{
			m.mHideJackpotScreenItems();
		}
	}

	void mHideJackpotScreenItems()
	{
		JackpotWonDialog.FadeBackground( 0.3f, 1.0f );
		JackpotWonDialog.SetFadeSpeed( 0.01f );
		JackpotWonDialog.PopOut();
		JackpotWonDialog.FadeOut();

		mZoomOutWampumTreasure();
	}

	public static class HideJackpotWon extends SECore.CSEEvent
	{
		public void Process()
    {
			m.mHideJackpotWon();
		}
	}

	void mHideJackpotWon()
	{
		// The dialog hides only once the counter has reached its target. canHideJackpot makes the
		// click hotspot and the 100 ms poll trigger the hide only once.
		if ( ( canHideJackpot ) && ( jackpotCounter.GetCurrentValue() == jackpotCounter.GetTargetValue() ) )
		{
			canHideJackpot = false;
			SECore.UnregisterGlobalEvent( ( new SECore.FncPointer< HideJackpotWon >() {} ).GetInstance() );
			// This keeps the final amount visible for 2.5 s before the dialog fades out and the
			// teepee screen zooms away.
			SECore.RegisterGlobalEvent( ( new SECore.FncPointer< HideJackpotScreenItems >() {} ).GetInstance(), 2500, false );
		}
	}

	void AddJackpotWinCounter( CSEEmitter emitter )
	{
		jackpotCounter = new CSECounter( true );
		JackpotWonDialog.AdoptChild( jackpotCounter );
		jackpotCounter.SetFont( VerdanaBig );
		// Amounts above 1,000,000 get a smaller font so the digits fit the bounds.
		if ( WampumJackpot > 1000000.0f )
		{
			jackpotCounter.SetFontSize( 40 );
			jackpotCounter.SetBoundsRect( 225, 150, 523, 203 );
		}
		else
		{
			jackpotCounter.SetFontSize( 56 );
			jackpotCounter.SetBoundsRect( 240, 145, 523, 203 );
		}
		jackpotCounter.SetCurrentValue( WampumJackpot );
		// The counter keeps the won amount; only the next jackpot starts again from 10000.
		WampumJackpot = 10000.0f;
		canHideJackpot = true;

		// This stops autoplay while the jackpot is shown; HideWampumTreasure unregisters it again
		// on exit.
		SECore.UnregisterGlobalEvent( ( new SECore.FncPointer< CheckWampumScreenAutofeature >() {} ).GetInstance() );
		SECore.RegisterGlobalEvent( ( new SECore.FncPointer< HideJackpotWon >() {} ).GetInstance(), 100, true );
	}

	void GenerateWampumFireball()
	{
		JackpotWonDialog.FadeBackground( 1.0f, 0.3f );
		// Clearing the handler stops later transitions of this dialog from spawning another
		// fireball.
		JackpotWonDialog.SetOnTransitionEnd( null );

		TVec2 offset = new TVec2( 0.0f, 0.0f );
		TVec2 fireStart = new TVec2( 67.0f, 170.0f );
		TVec2 fireEnd = new TVec2( 365.0f, 190.0f );
		CSEEmitter emitter = wonFire.GenerateFireball( offset, fireStart, fireEnd, 48.0f, sparksGraphic, ( int ) SECore.RANDOM( 7.0f ) + 3 );
		emitter.SetParticleColor( 1.0f, 1.0f, 0.5f, 0.2f );
		emitter.SetOnTrajectoryCompletion( new SECore.CSEEmitterEvent()
		{
			public void Process( CSEEmitter emitter )
			{
				AddJackpotWinCounter( emitter );
			}
		} );
	}

	void CheckWampumBonuses()
	{
		int win2000app 			= 0;
		int win10000app 		= 0;
		int winjackpotapp 	= 0;
		// Clicks are re-enabled after every reveal. Each winning branch below removes all
		// hotspots, so no further pick is possible after a win.
		CanClickAgain = true;

		int i;
		for ( i = 0; i < 10; i++ )
		{
			if ( WampumBonuses[i].IsEnabled() )
			{
				if ( WampumBonuses[i].GetGraphic() == WampumJackpotImg )
					winjackpotapp++;

				if ( WampumBonuses[i].GetGraphic() == WampumWin2000Img )
					win2000app++;

				if ( WampumBonuses[i].GetGraphic() == WampumWin10000Img )
					win10000app++;
			}
		}

		// The counts cover every revealed bonus, so a prize pays on the reveal that makes the
		// third match.
		if ( win2000app == 3 )
		{
			Winnings.value += 2000.0f;
			WinningsCounter.SetTargetValue( Winnings.value );
			for ( i = 0; i < 10; i++ )
				WampumTeepees[i].RemoveHotspot( 0 );
			SECore.RegisterGlobalEvent( ( new SECore.FncPointer< ZoomOutWampumTreasure >() {} ).GetInstance(), 2500, false );
		}

		if ( win10000app == 3 )
		{
			Winnings.value += 10000.0f;
			WinningsCounter.SetTargetValue( Winnings.value );
			for ( i = 0; i < 10; i++ )
				WampumTeepees[i].RemoveHotspot( 0 );
			SECore.RegisterGlobalEvent( ( new SECore.FncPointer< ZoomOutWampumTreasure >() {} ).GetInstance(), 2500, false );
		}

		if ( winjackpotapp == 3 )
		{
			for ( i = 0; i < 10; i++ )
				WampumTeepees[i].RemoveHotspot( 0 );

			canHideJackpot = false;
			// This uses the jackpot value before AddJackpotWinCounter resets it to 10000.
			Winnings.value += WampumJackpot;
			WinningsCounter.SetTargetValue( Winnings.value );

			JackpotWonDialog = new CSEDialog();
			JackpotWonDialog.SetModal( true );
			JackpotWonDialog.SetAutoDelete();
			JackpotWonDialog.SetBounds( -620, 170, 620, 260 );
			JackpotWonDialog.SetMovingDirection( CSEDialog.DialogDirection.Dialog_LeftToRight );
			JackpotWonDialog.SetTargetCoordinate( 90.0f );
			JackpotWonDialog.SetPopupSpeed( 12 );
			JackpotWonDialog.SetFadeSpeed( 0.03f );
			JackpotWonDialog.SetBorder(  10.0f, 10.0f );
			SECore.AdoptChild( JackpotWonDialog );

			CSEImage wonBackground = new CSEImage( CSETexture.Get( "graphics/jackpotwon.jpg" ) );
			wonBackground.SetBounds( 0, 0, 620, 260 );
			wonBackground.SetShadow( true );
			TRect hotspot = new TRect( 0, 0, 620, 260 );
			wonBackground.AddHotspot( hotspot, new SECore.CSEEvent()
			{
				public void Process()
				{
					mHideJackpotWon();
				}
			} );

			JackpotWonDialog.AdoptChild( wonBackground );
			JackpotWonDialog.SetOnTransitionEnd( new SECore.CSEEvent()
			{
				public void Process()
				{
					GenerateWampumFireball();
				}
			} );

			wonFire = new CSEFireworks();
			JackpotWonDialog.AdoptChild( wonFire );
			TVec2 firePos = new TVec2( 67.0f, 170.0f );
			TVec2 fireLeft = new TVec2( -3.0f, 0.0f );
			TVec2 fireRight = new TVec2( 3.0f, 0.0f );
			wonFire.GenerateFire( firePos, fireLeft, fireRight, 48.0f, particleGraphic );

			JackpotWonDialog.PopIn();
			JackpotWonDialog.FadeIn();
			JackpotWonDialog.SetOnTransitionEnd( new SECore.CSEEvent()
			{
				public void Process()
				{
					GenerateWampumFireball();
				}
			} );

			SESound.PlaySoundFX( "sounds/chime_7.ogg" );
		}
	}

	void mCheckWampumScreenAutofeature()
	{
		// Autoplay picks a teepee only after the player has been idle for the interval plus 2
		// seconds (60 gives 62000 ms), and never while the jackpot dialog is on screen.
		if ( ( AutoplayFeature ) && ( SECore.GetTimeSinceLastActivity() > ( FeatureTimerInterval[ CurrentPlayerID ] * 1000 + 2000 ) ) && ( ! SECore.IsChild( JackpotWonDialog ) ) )
		{
			int teepee = ( int ) SECore.RANDOM( 10.0f );
			// A teepee with no hotspot was already opened, or all were locked after a win; this
			// tick then does nothing.
			if ( WampumTeepees[ teepee ].GetHotspotCount() != 0 )
			{
				// Simulate a click on the randomly chosen teepee
				WampumTeepees[ teepee ].GetOnHotspot( 0 ).Process();
				// ClickOnTeepee clears this flag, so restoring it keeps autoplay picking teepees.
				// If CanClickAgain was false, the click did nothing and the flag stays true
				// anyway.
				AutoplayFeature = true;
			}
		}
	}
}
