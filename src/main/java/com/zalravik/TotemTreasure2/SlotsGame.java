package com.zalravik.TotemTreasure2;

import com.zalravik.SpinEngine.CSEAnimation;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEEmitter;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEPaytable;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSEScreenFade;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSESlider;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETileDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.CSEZoomDialog;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TRect;

import java.io.DataInputStream;

/**
 * This file holds part of the SlotsGame class: its shared fields with their default
 * values, the constructor, small helpers that build default arrays and button setup,
 * and the handler that runs when a reel lands.
 */
public class SlotsGame {

	public SlotsGame()
	{
		// The most recently built instance becomes the shared static m, which replaces any earlier
		// one.
		m = this;
	}

	static SlotsGame m = null;

// Turn this switch on to create a FREE, LITE VERSION of the game!!!

	public static final boolean LITE_VERSION = false;

// Handy little macro

	public String GAME_FILE(String x) { return "local:/"+x; }

// UI elements

	CSELabel versionLabel = null;
	CSEReelSet reelSet = null;
	CSEImage background = null;
	CSEDialog BackgroundFadeDialog = null;
	CSEImage BackgroundFadeImage = null;
	CSEImage HighScoresBack = null;
	CSEImage [] PaylineButtons = new CSEImage[20];
	CSESlicedDialog SlicedDialog = null;
	CSETileDialog TileDialog = null;
	CSEImage SlicedDialogBack = null;
	CSEImage ButtonsImage = null;
	CSEButton playButton = null;
	CSEButton optionsButton = null;
	CSEButton highScoresButton = null;
	CSEButton helpButton = null;
	CSEButton paytableButton = null;
	CSEButton lobbyButton = null;
	CSEButton spinButton = null;
	CSEButton betUpButton = null;
	CSEButton betDownButton = null;
	CSEButton gambleButton = null;
	CSEButton rouletteButton = null;
	CSEButton autoplayButton = null;
	CSEButton quitButton = null;
	CSEButton bankButton = null;
	CSEScreenFade fadeEffect = null;
	CSEFireworks spinFireworks = null;
	CSEFireworks menuFireworks = null;
	CSEFireworks betUpFireworks = null;
	CSEFireworks betDownFireworks = null;
	CSEFireworks paytableFireworks = null;
	CSEFireworks gambleFireworks = null;
	CSEFireworks rouletteFireworks = null;
	CSEFireworks bankFireworks = null;
	CSEFireworks autoplayFireworks = null;
	CSEFireworks exitFireworks = null;
	CSEFireworks hideScoresFireworks = null;
	CSEFireworks hidePaytableFireworks = null;
	CSEFireworks gameRulesFireworks = null;
	CSEFireworks featureFX = null;
	CSEFireworks IndianHeadSelectionFX = null;
	CSEFireworks fire = null;
	CSEFireworks sandstorm = null;
	CSEFireworks scoreRevealer = null;
	CSEEmitter revealerEmitter = null;
	CSELabel [] ScoreLabels = new CSELabel[10];
	CSESlicedDialog HighScores = null;
	CSESlicedDialog RulesDialog = null;
	CSEDialog RouletteDialog = null;
	CSEDialog DoubleUpDialog = null;
	CSEDialog ExitGameDialog = null;
	CSEDialog NewHighScoreDialog = null;
	CSEDialog OptionsScreen = null;
	CSEImage OptionsBackground = null;
	CSESlicedDialog CreditsScreen = null;
	CSEImage CreditsBackground = null;
	CSELabel [] CreditsNamesLabels = new CSELabel[16];
	CSEDialog StatsScreen = null;
	CSEDialog ShortcutsScreen = null;
	CSELabel BetLabel = null;
	CSELabel ScoreLabel = null;
	CSECounter WinningsCounter = null;
	CSEDialog PauseDialog = null;
	CSELabel PauseLabel = null;
	CSELabel PauseText = null;
	CSEImage PauseBack = null;
	CSEPaytable Paytable = null;
	CSEDialog PaytableDialog = null;
	CSEImage FeatureScreen = null;
	CSEImage GameLogo = null;
	CSEImage Complete25 = null;
	CSEImage Complete50 = null;
	CSEImage Complete75 = null;
	CSEImage Complete100 = null;
	CSEFireworks LoadingFireworks = null;
	CSEEmitter LoadingEmitter = null;
	CSEDouble DoubleUp = null;
	CSERealRoulette Roulette = null;
	CSELabel FreeGamesLabel = null;
	CSELabel MultiplierLabel = null;
	CSELabel JackpotLabel = null;
	CSETimer GameTimer = null;
	CSETimer MainMenuTimer = null;
	CSEZoomDialog TeepeeDialog = null;
	CSEFireworks terminateGameFireworks = null;
	CSEFireworks quitToMenuFireworks = null;
	CSEFireworks continueGameFireworks = null;
	CSEImage WalkingIndian = null;
	int WalkStopRefTime = 0;
	CSESlider MusicVolume = null;
	CSESlider SoundVolume = null;
	CSEButton BankMyWins = null;
	CSEButton ResetBank = null;
	CSEButton CountWins = null;
	CSECheckBox LowPayout = null;
	CSECheckBox MediumPayout = null;
	CSECheckBox DreamPayout = null;
	CSECheckBox WinCounterOn = null;
	CSECheckBox Play5Reel = null;
	CSECheckBox Play6Reel = null;
	CSEButton CloseOptions = null;
	CSEButton ShowStats = null;
	CSEButton ResetBalance = null;
	CSEFireworks ResetBankFireworks = null;
	CSEFireworks CloseOptionsFireworks = null;
	CSEFireworks TotemEyes = null;
	CSESlicedDialog FirstReelSlices = null;
	CSESlicedDialog SecondReelSlices = null;
	CSEAnimation [] totemBonuses = new CSEAnimation[6];
	CSEImage [] WampumTeepees = new CSEImage[10];
	CSEImage [] WampumBonuses = new CSEImage[10];

// Player

	public static final int MAX_PLAYERS = 10;
	/**
	 * Every per-player array below holds one slot per player and is indexed by this ID, so it must
	 * stay in the range 0 to MAX_PLAYERS-1.
	 */
	int CurrentPlayerID = 0;

// Score keeping

	float [] Score = {1000,1000,1000,1000,1000,1000,1000,1000,1000,1000};
	float [] BankBalance = {-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000};

// Various flags

	boolean firstRun = false;

// Options

	boolean [] fullScreen = FULL_TRUE();
	boolean [] ultraFastMode = FULL_FALSE();
	boolean [] playGeneralSounds = FULL_TRUE();
	boolean [] playWinMusic = FULL_TRUE();
	boolean [] playFeatureMusic = FULL_TRUE();
	boolean [] playVoiceovers = FULL_TRUE();
	boolean [] playScatterLand = FULL_TRUE();
	boolean [] winCounterOn = FULL_TRUE();
	int [] reelCount = { 5,5,5,5,5,5,5,5,5,5 };
	int [] soundVolume = { 75,75,75,75,75,75,75,75,75,75 };
	int [] musicVolume = { 55,55,55,55,55,55,55,55,55,55 };
	int [] FeatureTimerInterval = { 60,60,60,60,60,60,60,60,60,60 };
	boolean [] autoplayOffAfterFeature = FULL_TRUE();

// Statistics

	String [] PlayerName = new String[MAX_PLAYERS];
	float [] SessionSpendings = FULL_ZERO();
	float [] SessionWins = FULL_ZERO();
	long [] SessionStartTime = FULL_ZERO_LONG();
	long [] SessionRunningTime = FULL_ZERO_LONG();
	long [] GamesPlayed = FULL_ZERO_LONG();
	long [] FeaturesPlayed = FULL_ZERO_LONG();
	long [] AverageFeatureSpins = FULL_ZERO_LONG();
	long [] LastFeatureSpins = FULL_ZERO_LONG();
	long CurrentFeatureSpins;
	float [] HistoricalWin = FULL_ZERO();
	SECore.LongPtr [] DoubleupsWon = FULL_ZERO_LONGPTR();
	SECore.LongPtr [] DoubleupsLost = FULL_ZERO_LONGPTR();
	float [] LargestWin = FULL_ZERO();
	float [] LargestFeatureWin = FULL_ZERO();

// Game status

	float [] BetAmount = FULL_ZERO();
	boolean AutoplayFeature = true;
	boolean AutoPlay = false;
	boolean AutoplayWasDown = false;
	boolean CanClickAgain;
	boolean AutoClick = false;
	long AutoClickStart = 0;
	boolean ActivateFeature = false;
	boolean FeatureActive = false;
	boolean CanEnable = false;
	int FeatureStep = 0;
	long FeatureStopped = 0;
	int RemainingSpins = 0;
	int wolvesFound = 0;

// Scoring

	boolean WampumJackpotTriggered = false;
	SECore.FloatPtr Winnings = new SECore.FloatPtr(0);
	float PrevWinnings = 0;
	float WinMultiplier = 1;
	int Rank = 10;
	float [] PlayerHighScores = new float[10];
	int ValidScores = 0;

// Special particle effects

	CSEEmitter CreditsEmitter;
	CSEFireworks CreditsFireworks;
	CSETexture particleGraphic;
	CSETexture sparksGraphic;
	CSETexture starGraphic;
	CSETimer CreditsTimer = null;
	CSETexture brightStar;
	CSETexture IndianWalkStart;
	CSETexture IndianWalkMove;
	CSETexture IndianWalkStop;
	CSETexture burningTotem;
	CSETexture totemGoldSilver;
	CSETexture totemGraphic;
	int [] validPaylines = null;
	int validPaylineCount = 0;
	int currentPayline = 0;
	int paylineFlashTime = 0;
	int loadingStep = 0;

// Fonts

	CSEFont ArialBig;
	CSEFont ArialMed;
	CSEFont ArialSmall;
	CSEFont VerdanaBig;
	CSEFont VerdanaMed;
	CSEFont VerdanaSmall;
	CSEFont OptionsFont;

// Credits

	String [][] CreditsNames = null;
	int [] NamesCount = null;
	int [] NamesCapacity = null;
	int CategoryCount = 0;
	int CategoryCapacity = 0;
	int CurrentCategory = 0;
	int CurrentName = 0;

// Winmusic

	String [] WinMusic = new String[4];
	String MenuClickSound;

// GoldenHead sounds

	String [] GoldenHeadSounds = new String[4];

// Wampum jackpot

	float WampumJackpot = 10000;
	CSETexture WampumWin2000Img;
	CSETexture WampumWin10000Img;
	CSETexture WampumJackpotImg;
	boolean ReelsWild = false;
	int featureStarted = 0;

// Reel modes and sounds

	int CurrentReelMode = 0;
	int PrevReelMode = 0;
	/**
	 * This is a separate field from WampumJackpotTriggered, so setting one leaves the other
	 * unchanged.
	 */
	boolean WampunJackpotTriggered = false;

// Particulars

	boolean StartupSlices = true;
	int lastStep = 0;

// Splash screen system

	CSEImage splash1 = null;
	CSEImage splash2 = null;
	CSEButton splashBtn = null;

// Scores

	DataInputStream scoreFile = null;

// Bonuses mapping

	public static int teepeeIndex = 0;

	/**
	 * These hold no value until code that reads them sets them.
	 */
	int currentReelID = 0;
	int currentSymbolID = 0;
	int secondReelSlice = 0;

// Teepees mapping

	TRect [] BonusStartRect = {

			new TRect( 90, 229, 40, 40),
			new TRect(243, 229, 40, 40),
			new TRect(395, 229, 40, 40),
			new TRect(548, 229, 40, 40),
			new TRect(700, 229, 40, 40),
			new TRect( 90, 379, 40, 40),
			new TRect(243, 379, 40, 40),
			new TRect(395, 379, 40, 40),
			new TRect(548, 379, 40, 40),
			new TRect(700, 379, 40, 40)
	};

	/**
	 * This has one entry per teepee, in the same order as BonusStartRect: indices 0-4 are the
	 * upper row and 5-9 the lower. Each 40x40 start rectangle pairs with the 150x150 end rectangle
	 * at the same index.
	 */
	TRect [] BonusEndRect = {

			new TRect(30, 124,150,150),
			new TRect(182,124,150,150),
			new TRect(335,124,150,150),
			new TRect(487,124,150,150),
			new TRect(639,124,150,150),
			new TRect(30, 273,150,150),
			new TRect(182,273,150,150),
			new TRect(335,273,150,150),
			new TRect(487,273,150,150),
			new TRect(639,273,150,150)
	};

// Jackpot control

	CSEDialog JackpotWonDialog = null;
	CSEFireworks wonFire = null;
	CSECounter jackpotCounter = null;

	boolean canHideJackpot = false;

	/**
	 * Each call returns a new array, so fields set from it never share storage. Its ten literal
	 * values must be kept in step with MAX_PLAYERS.
	 */
	public boolean[] FULL_TRUE() { return new boolean[] { true,true,true,true,true,true,true,true,true,true }; }

	public boolean[] FULL_FALSE() { return new boolean[MAX_PLAYERS]; }

	public float[] FULL_ZERO() { return new float[] { 0,0,0,0,0,0,0,0,0,0 }; }

	public long[] FULL_ZERO_LONG() { return new long[MAX_PLAYERS]; }

	/**
	 * Ten separate objects are built so that changing one player's counter leaves the others
	 * untouched. The count must also match MAX_PLAYERS.
	 */
	public SECore.LongPtr [] FULL_ZERO_LONGPTR() { return new SECore.LongPtr [] {

			new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(),
			new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr() };

	}

// Setup

	public void INIT_OPTIONS_BUTTON(CSEButton x, int patternHeight)
	{
		// The pattern height splits the button's image set into frames that the IDs below select.
		x.GetImageSet().SetPatternHeight(patternHeight);

		x.SetNormalID(0);
		x.SetDisabledID(0);
		x.SetMouseoverID(0);
		// Normal, disabled and hover all show frame 0, so only a press changes the look.
		x.SetMousedownID(1);
	}

	int lastBonus;

	boolean CodeIsProtected() { return true; }

// Particle effects

	float maxExplosionLifetime;

	void OnReelLand(int reelID)
	{
		SESound.PlaySoundFX("sounds/reelsland.ogg");

	// Scatter detection (symbol 5 is the scatter)

		boolean scatterOnReel = false;

		for(int j = 0; j<reelSet.GetVisibleSymbols(); j++)
		{
			if( reelSet.GetSymbolID(reelID,j) == 5 )
			{
				// Every visible scatter counts, so a reel showing two scatters adds 2. The count
				// is not reset here, so it carries across all reels landed so far.
				wolvesFound++;

				scatterOnReel = true;
			}
		}

	// Scatter sound, only while enough reels remain to reach the feature

		int scatterNeeded;

		// Any reel count other than 5 needs four scatters instead of three.
		if( reelSet.GetReelCount() == 5 )
		{
			scatterNeeded = 3;
		}
		else
		{
			scatterNeeded = 4;
		}

		if( scatterOnReel )
		{
			// The sound plays only while the scatters still needed are fewer than the reels from
			// this one to the end. With 5 reels and the first scatter on reel 0, 3-1=2 < 5-0=5, so
			// it plays. With a single scatter on reel 4, 2 < 1 is false and it stays silent. Once
			// wolvesFound reaches scatterNeeded the left side is zero or less, so every later
			// scatter plays.
			if( scatterNeeded-wolvesFound < reelSet.GetReelCount()-reelID )
			{
				// The sound index is capped at 5, so only s1 to s5 are ever requested.
				SESound.PlaySoundFX("sounds/s"+Math.min(5,wolvesFound)+".ogg");
			}
		}

		boolean shouldPlaySound = false;

		// Both conditions must hold. Once at least two scatters are showing, every later reel is
		// spun on, and the last reel has no later reels to act on.
		if( wolvesFound >= 2 )
		if( reelID < reelSet.GetReelCount()-1 )
		{
			// Reels whose top visible symbol is 14 are left alone. The other reels after this one
			// get the extended spin.
			for(int i = reelID+1; i<reelSet.GetReelCount(); i++)
			if( reelSet.GetSymbolID(i,0) != 14 )
			{
				reelSet.Spin(i, 10);

				shouldPlaySound = true;
			}
		}

		// The whirl sound plays once per landing, however many reels were spun on.
		if( shouldPlaySound ) SESound.PlaySoundFX("sounds/reelwhirl.ogg");
	}

}
