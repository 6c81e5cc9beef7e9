/*
 * Runs a reel slot game on the SpinEngine window layer: a loading pass builds fonts, gamble games
 * and reels, then a main menu fades into the game screen. Each spin starts in SpinClick; the reel
 * set calls OnReelLand per reel and PaylineCheck at the end. GameTimerTick polls shared flags each
 * tick to restore buttons, drive autoplay and step the free-spins feature through its stages.
 * Per-player values live in ten-slot arrays indexed by CurrentPlayerID, and static event classes
 * reach the instance through m. Statistics go to a binary file whose write order its readers must
 * match; options and scores go to XML.
 */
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
import android.content.Context;
import com.zalravik.SpinEngine.SECoreRendering;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;
import com.zalravik.iEngine.TPlatform;
import com.zalravik.iEngine.TRenderer;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import com.zalravik.iEngine.TWindow;
import com.zalravik.iEngine.TXmlNode;
import java.io.PrintWriter;
import com.zalravik.SpinEngine.CSEShape;
import com.zalravik.SpinEngine.CSEWindowSpider;
import com.zalravik.iEngine.TColor32;
import com.zalravik.iEngine.TVec2;
import com.zalravik.iEngine.TPoint;
import com.zalravik.SpinEngine.SECore.CSEEvent;
import com.zalravik.SpinEngine.SECore.FloatPtr;
import android.util.Log;



/**
 * The whole game: loading screen, main menu, reels and paylines, the gamble games, the
 * free-spins feature and teepee bonus, options, statistics, high scores, credits, and the
 * saved player data.
 */
public class SlotsGame {

	/**
	 * Publishes this instance through the static m, which the static event classes below
	 * (PlayNextSoundPart, ActivateTheGameTimer, ZoomOutWampumTreasure and the rest) use to reach
	 * game state; creating a second SlotsGame redirects them all to the newer one.
	 */
	public SlotsGame()
	{
		m = this;
	}

	// shared game instance
	static SlotsGame m = null;

// Turn this switch on to create a FREE, LITE VERSION of the game!!!

	public static final boolean LITE_VERSION = false;

// Handy little macro

	public String GAME_FILE(String x) { return "local:/"+x; }

// UI elements

	// Main Menu UI elements
	CSELabel versionLabel = null;
	//A reference to the CSEReelSet game object
	CSEReelSet reelSet = null;
	/**
	 * Shared backdrop for menu and game: ShowGameScreen swaps its texture to the game background,
	 * InitializeFeature and GameTimerTick swap it between the normal and feature backgrounds, and
	 * ShowGameScreen hangs the top-left options hotspot on it.
	 */
	CSEImage background = null;
	/**
	 * BackgroundFadeDialog holds BackgroundFadeImage and fades at 0.03 per step. To change
	 * backdrops the code puts the new texture on background and the old one in
	 * BackgroundFadeImage, then fades the dialog out so the old picture dissolves away.
	 */
	CSEDialog BackgroundFadeDialog = null;
	CSEImage BackgroundFadeImage = null;
	CSEImage HighScoresBack = null;
	//Payline indicators
	CSEImage [] PaylineButtons = new CSEImage[20];
	// The SlicedDialogs shown during the game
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
	//A reference to the main spin button
	CSEButton spinButton = null;
	// UI buttons
	//Raises the bet
	CSEButton betUpButton = null;
	//Lowers the bet
	CSEButton betDownButton = null;
	/**
	 * gambleButton and rouletteButton start inactive. PaylineCheck and the feature-end branch of
	 * GameTimerTick activate them only when Winnings is positive outside the feature, and
	 * SpinClick, GambleClick and RouletteClick deactivate both again.
	 */
	CSEButton gambleButton = null;
	CSEButton rouletteButton = null;
	/**
	 * Shows its toggle state through frames: normal and hover frame 1 means autoplay is on, frame
	 * 0 off. AutoplayClick, InitializeFeature and DeactivateFeature set these frames by hand.
	 */
	CSEButton autoplayButton = null;
	CSEButton quitButton = null;
	CSEButton bankButton = null;
	CSEScreenFade fadeEffect = null;
	//Fireworks (used for 'clicked' effect)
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
	/**
	 * scoreRevealer and revealerEmitter are rebuilt in HighScoreSliceLand; each trajectory step of
	 * the emitter calls ShowHighScoreElement, which uses the step number to pick the score label
	 * that becomes visible.
	 */
	CSEFireworks scoreRevealer = null;
	CSEEmitter revealerEmitter = null;
	/**
	 * Ten labels, one per high-score slot, recreated in HighScoreSliceLand every time the dialog
	 * opens; index i shows PlayerHighScores[i].
	 */
	CSELabel [] ScoreLabels = new CSELabel[10];
	CSESlicedDialog HighScores = null;
	CSESlicedDialog RulesDialog = null;
	// Dialogs and gadgets used for roulette game
	// Dialog that we use to host roulette
	//Dialogs of miscellaneous purpose
	CSEDialog RouletteDialog = null;
	// Dialog that we use to host double up
	CSEDialog DoubleUpDialog = null;
	/**
	 * Non-null only between ExitClick and ContinueGame or QuitToMenu. ExitClick returns early
	 * while it is still a child, so a second press of the back key does not stack two quit
	 * dialogs.
	 */
	CSEDialog ExitGameDialog = null;
	CSEDialog NewHighScoreDialog = null;
	/**
	 * HideOptionsScreen sets this back to null, and Set5Reels and Set6Reels test it for null to
	 * decide whether the reel checkboxes exist and need updating.
	 */
	CSEDialog OptionsScreen = null;
	CSEImage OptionsBackground = null;
	CSESlicedDialog CreditsScreen = null;
	CSEImage CreditsBackground = null;
	/**
	 * Sixteen slots are allocated, but CreditsClick creates only slots 0 to 14, and
	 * OnCreditsSliceLand and OnCreditsTimerTick touch only those. ShowCreditsName maps each step
	 * onto slot CurrentName % 15.
	 */
	CSELabel [] CreditsNamesLabels = new CSELabel[16];
	// dialogs for the statistics and the shortcuts
	CSEDialog StatsScreen = null;
	CSEDialog ShortcutsScreen = null;
	// UI labels for bet amount and free games text
	//Labels
	CSELabel BetLabel = null;
	CSELabel ScoreLabel = null;
	/**
	 * The win display: with winCounterOn set it counts up toward a target, otherwise its current
	 * value is set directly. The autoplay delay, the feature end and the gamble start compare
	 * current and target to know whether counting has finished.
	 */
	CSECounter WinningsCounter = null;
	CSEDialog PauseDialog = null;
	CSELabel PauseLabel = null;
	CSELabel PauseText = null;
	CSEImage PauseBack = null;
	CSEPaytable Paytable = null;
	CSEDialog PaytableDialog = null;
	CSEImage FeatureScreen = null;
	// Logo
	CSEImage GameLogo = null;
	/**
	 * Loading-progress quarters: OnLoadingProgress adopts them at loading steps 0, 10, 20 and 30
	 * and fades each in over ten steps; InitializeMainMenu destroys and nulls all four.
	 */
	CSEImage Complete25 = null;
	CSEImage Complete50 = null;
	CSEImage Complete75 = null;
	CSEImage Complete100 = null;
	CSEFireworks LoadingFireworks = null;
	CSEEmitter LoadingEmitter = null;
	CSEDouble DoubleUp = null;
	CSERealRoulette Roulette = null;
	/**
	 * One line of text above the reels shared by several messages: free-spin counts, bet changes
	 * from UpdateBetChangedText, the totem prompt and the feature-complete text. SpinClick blanks
	 * it on each normal spin.
	 */
	CSELabel FreeGamesLabel = null;
	CSELabel MultiplierLabel = null;
	/**
	 * Created in InitializeFeature, lent to the teepee dialog by GoldenWolfAnimationEnd and handed
	 * back by HideWampumTreasure, then destroyed when the totem pick begins in GameTimerTick.
	 */
	CSELabel JackpotLabel = null;
	/**
	 * Ticks GameTimerTick while the game screen is up. Gamble dialogs, the high-score popup, totem
	 * fireballs, wild-reel overlays and the teepee screen all disable it to freeze game logic and
	 * enable it again when they finish. SpinClick refuses to spin while it is disabled.
	 */
	CSETimer GameTimer = null;
	/**
	 * Exists only while the main menu is shown, so SECore.IsChild(MainMenuTimer) serves throughout
	 * as the test for being on the menu rather than in a game.
	 */
	CSETimer MainMenuTimer = null;
	/**
	 * The teepee bonus screen; while it is a child, TotemFireballCompleted and
	 * OnSecondReelSliceLand leave GameTimer disabled, and HideWampumTreasure re-enables it.
	 */
	CSEZoomDialog TeepeeDialog = null;
	CSEFireworks terminateGameFireworks = null;
	CSEFireworks quitToMenuFireworks = null;
	CSEFireworks continueGameFireworks = null;
	// Indian images
	CSEImage WalkingIndian = null;
	/**
	 * Timer value when the walker's stop animation finished, or 0 while it walks; the menu and
	 * game timers call StartWalkingIndian once 2000 ms have passed since this value.
	 */
	int WalkStopRefTime = 0;
	/**
	 * MusicVolume and SoundVolume are rebuilt each time the options open, with a range of 0 to 100
	 * set by SetMaxPosition.
	 */
	CSESlider MusicVolume = null;
	CSESlider SoundVolume = null;
	CSEButton BankMyWins = null;
	CSEButton ResetBank = null;
	CSEButton CountWins = null;
	/**
	 * LowPayout, MediumPayout and DreamPayout act as a radio group: each click handler checks its
	 * own box, clears the other two and sets ItemSize.PayLevel to 0, 1 or 2.
	 */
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
	// Used for animating totems during free games feature game
	CSEFireworks TotemEyes = null;
	/**
	 * Sliced wildcard overlays over the first and last reels during the wild-reels bonus. While
	 * FirstReelSlices is enabled SpinClick refuses to spin, and OnSecondReelSliceLand nulls both
	 * once the slices land.
	 */
	CSESlicedDialog FirstReelSlices = null;
	CSESlicedDialog SecondReelSlices = null;
	// animations for totem bonuses
	CSEAnimation [] totemBonuses = new CSEAnimation[6];
	/**
	 * WampumTeepees[i] and WampumBonuses[i] belong to the same teepee; BonusStartRect[i] and
	 * BonusEndRect[i] give the small and large rectangles that bonus scales between.
	 */
	CSEImage [] WampumTeepees = new CSEImage[10];
	CSEImage [] WampumBonuses = new CSEImage[10];

// Player

	public static final int MAX_PLAYERS = 10;
	/**
	 * Every per-player array below holds one slot per player and is indexed by this ID, so it must
	 * stay in the range 0 to MAX_PLAYERS-1.
	 */
	// Which player is currently playing
	int CurrentPlayerID = 0;

// Score keeping

	// player(s) credit(s)
	float [] Score = {1000,1000,1000,1000,1000,1000,1000,1000,1000,1000};
	// player(s) bank balance(s)
	/**
	 * Starts at minus the starting score, so Score plus BankBalance begins at zero for every
	 * player and tracks the net result. Each top-up in SpinClick takes ten bets out of it.
	 */
	float [] BankBalance = {-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000,-1000};

// Various flags

	boolean firstRun = false;

// Options

	boolean [] fullScreen = FULL_TRUE();
	/**
	 * Per-player flags, all written to and read from the options XML as 1 or 0. ultraFastMode
	 * makes autoplay wait 200 ms and ends every spin at once through reelSet.Terminate.
	 */
	boolean [] ultraFastMode = FULL_FALSE();
	boolean [] playGeneralSounds = FULL_TRUE();
	boolean [] playWinMusic = FULL_TRUE();
	boolean [] playFeatureMusic = FULL_TRUE();
	boolean [] playVoiceovers = FULL_TRUE();
	boolean [] playScatterLand = FULL_TRUE();
	boolean [] winCounterOn = FULL_TRUE();
	// game options
	//game variables
	int [] reelCount = { 5,5,5,5,5,5,5,5,5,5 };
	/**
	 * Volumes are slider positions from 0 to 100; anything under 5 switches the matching SESound
	 * channel off instead of playing quietly.
	 */
	int [] soundVolume = { 75,75,75,75,75,75,75,75,75,75 };
	int [] musicVolume = { 55,55,55,55,55,55,55,55,55,55 };
	/**
	 * Seconds of player inactivity before GameTimerTick picks a golden head, or
	 * mCheckWampumScreenAutofeature a teepee, on the player's behalf; the teepee screen waits two
	 * seconds longer.
	 */
	int [] FeatureTimerInterval = { 60,60,60,60,60,60,60,60,60,60 };
	boolean [] autoplayOffAfterFeature = FULL_TRUE();

// Statistics

	String [] PlayerName = new String[MAX_PLAYERS];
	// player(s) session spendings(s)
	float [] SessionSpendings = FULL_ZERO();
	// player(s) session win(s)
	float [] SessionWins = FULL_ZERO();
	// game statistics
	long [] SessionStartTime = FULL_ZERO_LONG();
	// per-player statistics
	long [] SessionRunningTime = FULL_ZERO_LONG();
	/**
	 * These lengths also set the saved-data layout read in InitializeRoulette.
	 */
	//Amount of games played
	long [] GamesPlayed = FULL_ZERO_LONG();
	//feature statistics
	long [] FeaturesPlayed = FULL_ZERO_LONG();
	/**
	 * A whole-number running mean, updated in ReturnToMainMenu and DeactivateFeature with long
	 * division, so fractions are dropped at each update.
	 */
	long [] AverageFeatureSpins = FULL_ZERO_LONG();
	//The amount of games played since last feature played
	long [] LastFeatureSpins = FULL_ZERO_LONG();
	/**
	 * Spins used in the current feature: InitializeFeature zeroes it, SpinClick counts it while
	 * FeatureActive, and the average update folds it in.
	 */
	long CurrentFeatureSpins;
	float [] HistoricalWin = FULL_ZERO();
	/**
	 * Boxed counters, so DoubleUp and Roulette can update the current player's totals in place
	 * through SetWinTrackingVariables; both games are bound to the player who was current when
	 * they were built.
	 */
	SECore.LongPtr [] DoubleupsWon = FULL_ZERO_LONGPTR();
	SECore.LongPtr [] DoubleupsLost = FULL_ZERO_LONGPTR();
	// largest win and largest feature win per player
	float [] LargestWin = FULL_ZERO();
	float [] LargestFeatureWin = FULL_ZERO();

// Game status

	float [] BetAmount = FULL_ZERO();
	/**
	 * True lets the inactivity timeout pick a golden head or teepee for the player.
	 * ReelSetFeatureOnClick and ClickOnTeepee clear it, and the automatic pickers set it back
	 * right after calling them, so a real pick stops further automatic picks.
	 */
	boolean AutoplayFeature = true;
	boolean AutoPlay = false;
	/**
	 * Holds the AutoPlay state to restore when the feature ends: InitializeFeature saves AutoPlay
	 * here, AutoplayClick toggles this instead of AutoPlay while the feature runs, and
	 * DeactivateFeature copies it back.
	 */
	boolean AutoplayWasDown = false;
	//Wampum Treasure Jackpot stuff
	//True if it is possible to click another teepee.
	boolean CanClickAgain;
	//If autoplay is on, this variable keeps track of the autoclicking status
	boolean AutoClick = false;
	//Keeps track of the timer when we're gonna actually click play
	//(in case the player wants to collect his winnings)
	long AutoClickStart = 0;
	// feature state
	boolean ActivateFeature = false;
	//Is the free games feature running?
	boolean FeatureActive = false;
	/**
	 * Set by PaylineCheck once a spin's result is known; GameTimerTick then re-enables the buttons
	 * or starts the next autoplay spin. SpinClick and the manual re-enable branch clear it.
	 */
	boolean CanEnable = false;
	/**
	 * Current stage of the free games feature: 0, 1, 2 or 3. Step 2 is the totem pick. Step 3
	 * waits on FeatureStopped before DeactivateFeature.
	 */
	int FeatureStep = 0;
	/**
	 * Timer value when the totem pick was lost; GameTimerTick ends the feature once 4000 ms have
	 * passed and the win counter has caught up.
	 */
	long FeatureStopped = 0;
	/**
	 * Free spins left: set on trigger to 16, 24 or 40, raised by retriggers and totem bonuses,
	 * lowered by one in SpinClick. At 0, once the reels stop, the feature moves on to the totem
	 * pick.
	 */
	int RemainingSpins = 0;
	//Feature variables
	int wolvesFound = 0;

// Scoring

	boolean WampumJackpotTriggered = false;
	/**
	 * Win of the last spin, or the running total during the feature. It is boxed so DoubleUp and
	 * Roulette can change it in place, and it moves into Score at the next normal spin, on return
	 * to the menu and on unload.
	 */
	SECore.FloatPtr Winnings = new SECore.FloatPtr(0);
	float PrevWinnings = 0;
	// Current multiplier used for the feature game.
	float WinMultiplier = 1;
	/**
	 * Slot the last high score went into, 10 meaning none yet. UpdateHighScores overwrites that
	 * slot on a higher win instead of inserting again, and HighScoreSliceLand colours it
	 * differently.
	 */
	int Rank = 10;
	/**
	 * UpdateHighScores inserts each new entry before the first lower one, keeping the table
	 * highest first; slots at or past ValidScores are zeroed before display.
	 */
	float [] PlayerHighScores = new float[10];
	int ValidScores = 0;

// Special particle effects

	CSEEmitter CreditsEmitter;
	CSEFireworks CreditsFireworks;
	// textures
	CSETexture particleGraphic;
	CSETexture sparksGraphic;
	CSETexture starGraphic;
	CSETimer CreditsTimer = null;
	// Textures
	CSETexture brightStar;
	CSETexture IndianWalkStart;
	CSETexture IndianWalkMove;
	CSETexture IndianWalkStop;
	CSETexture burningTotem;
	CSETexture totemGoldSilver;
	CSETexture totemGraphic;
	/**
	 * Indices of the paylines that paid on the last spin; only the first validPaylineCount entries
	 * are meaningful. PaylineUpdater sizes the array to the payline count.
	 */
	int [] validPaylines = null;
	int validPaylineCount = 0;
	/**
	 * Which entry of validPaylines is animating now; paylineFlashTime holds when it started, and
	 * GameTimerTick moves to the next one every 3000 ms.
	 */
	int currentPayline = 0;
	int paylineFlashTime = 0;
	// misc
	int loadingStep = 0;

// Fonts

	// fonts
	CSEFont ArialBig;
	CSEFont ArialMed;
	CSEFont ArialSmall;
	CSEFont VerdanaBig;
	CSEFont VerdanaMed;
	CSEFont VerdanaSmall;
	CSEFont OptionsFont;

// Credits

	// tokenized list of names
	//Credits: per category, entry 0 is the category name, the rest are its items
	String [][] CreditsNames = null;
	/**
	 * Per category: NamesCount is the used length of CreditsNames[i], counting the heading at
	 * index 0, and NamesCapacity its allocated length; both grow in LoadCreditsNames.
	 */
	int [] NamesCount = null;
	int [] NamesCapacity = null;
	int CategoryCount = 0;
	int CategoryCapacity = 0;
	/**
	 * Position of the credits roll: CurrentName counts label steps within CurrentCategory and runs
	 * past NamesCount while the last page finishes.
	 */
	int CurrentCategory = 0;
	int CurrentName = 0;

// Winmusic

	// Tracks the win music levels
	String [] WinMusic = new String[ItemSize.WIN_MUSIC_COUNT];
	String MenuClickSound;

// GoldenHead sounds

	String [] GoldenHeadSounds = new String[4];

// Wampum jackpot

	// Jackpot shown during the feature game
	float WampumJackpot = 10000;
	/**
	 * Bonus textures fetched in GoldenWolfAnimationEnd; ShowBonus and CheckWampumBonuses tell the
	 * bonuses apart by comparing each image's graphic reference with these three.
	 */
	CSETexture WampumWin2000Img;
	CSETexture WampumWin10000Img;
	CSETexture WampumJackpotImg;
	//When set, the outer reels are set to wilds and only the inner reels spin
	boolean ReelsWild = false;
	/**
	 * Timer value when the feature intro began, 0 when no intro is pending. GameTimerTick keeps
	 * pushing it forward while featureFX is still a child and calls FeatureScreenClick 3000 ms
	 * after the fireworks end.
	 */
	int featureStarted = 0;

// Reel modes and sounds

	int CurrentReelMode = 0;
	int PrevReelMode = 0;
	boolean WampunJackpotTriggered = false;

// Particulars

	boolean StartupSlices = true;
	int lastStep = 0;

// Splash screen system

	CSEImage splash1 = null;
	CSEImage splash2 = null;
	CSEButton splashBtn = null;

// Scores

	// Saved game data, read by the double up and roulette setup
	DataInputStream scoreFile = null;

// Bonuses mapping

	public static int teepeeIndex = 0;

	/**
	 * Reel and row of the golden head the player picked, saved by ReelSetFeatureOnClick so
	 * FireballCompleted can act on it when the fireball lands.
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
	 * Index i matches teepee i in GoldenWolfAnimationEnd: indices 0 to 4 are the top row and 5 to
	 * 9 the bottom row, matching the teepee positions.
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

	/**
	 * Set once the jackpot counter exists. mHideJackpotWon only closes the jackpot dialog when
	 * this is set and the counter has reached its target, and it clears the flag so the close runs
	 * once.
	 */
	boolean canHideJackpot = false;

	/**
	 * Each helper returns a new ten-slot array, so no two option or statistic fields share
	 * storage.
	 */
	public boolean[] FULL_TRUE() { return new boolean[] { true,true,true,true,true,true,true,true,true,true }; }

	public boolean[] FULL_FALSE() { return new boolean[MAX_PLAYERS]; }

	public float[] FULL_ZERO() { return new float[] { 0,0,0,0,0,0,0,0,0,0 }; }

	public long[] FULL_ZERO_LONG() { return new long[MAX_PLAYERS]; }

	public SECore.LongPtr [] FULL_ZERO_LONGPTR() { return new SECore.LongPtr [] {

			new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(),
			new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr(), new SECore.LongPtr() };

	}

// Setup

	public void INIT_OPTIONS_BUTTON(CSEButton x, int patternHeight)
	{
		// Frame 0 for normal, disabled and hover, frame 1 while pressed; the pattern height cuts
		// the button image into those frames.
		x.GetImageSet().SetPatternHeight(patternHeight);

		x.SetNormalID(0);
		x.SetDisabledID(0);
		x.SetMouseoverID(0);
		x.SetMousedownID(1);
	}

	/**
	 * Teepee index of the last revealed bonus; mZoomOutWampumTreasure zooms back out to that
	 * teepee.
	 */
	int lastBonus;

	boolean CodeIsProtected() { return true; }

// Particle effects

	//fireworks! pooof!
	float maxExplosionLifetime;

	/**
	 * Runs as each reel lands. It counts scatters into wolvesFound, which SpinClick resets, plays
	 * a numbered scatter chime while enough reels remain to reach the feature, and once two
	 * scatters are in it spins the reels to the right again.
	 */
	void OnReelLand(int reelID)
	{
		SESound.PlaySoundFX("sounds/reelsland.ogg");

	// Scatter detection (symbol 5 is the scatter)

		boolean scatterOnReel = false;

		// Every visible row counts, so two scatters on one reel add two.
		for(int j = 0; j<reelSet.GetVisibleSymbols(); j++)
		{
			if( reelSet.GetSymbolID(reelID,j) == 5 )
			{
				wolvesFound++;

				scatterOnReel = true;
			}
		}

	// Scatter sound, only while enough reels remain to reach the feature

		int scatterNeeded;

		// Five reels use three here, any other count four.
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
			// Chimes only while the shortfall is below the number of reels still to land, this one
			// included. Five reels, second scatter landing on reel 3: 3 - 2 = 1 < 2, chime s2. A
			// first scatter on reel 4: 3 - 1 = 2 is not below 1, silent. Math.min caps the file
			// number at 5.
			if( scatterNeeded-wolvesFound < reelSet.GetReelCount()-reelID )
			{
				SESound.PlaySoundFX("sounds/s"+Math.min(5,wolvesFound)+".ogg");
			}
		}

		boolean shouldPlaySound = false;

		if( wolvesFound >= 2 )
		if( reelID < reelSet.GetReelCount()-1 )
		{
			// Each later reel whose top row does not show symbol 14 is spun again with Spin(i,
			// 10); since every landing reel repeats this, a reel can be restarted more than once
			// in one spin.
			for(int i = reelID+1; i<reelSet.GetReelCount(); i++)
			if( reelSet.GetSymbolID(i,0) != 14 )
			{
				reelSet.Spin(i, 10);

				shouldPlaySound = true;
			}
		}

		if( shouldPlaySound ) SESound.PlaySoundFX("sounds/reelwhirl.ogg");
	}

	
	/**
	 * Builds the reel set and the six totem bonus animations. Symbols are numbered by the order of
	 * AddSymbol: the thirteen here are 0 to 12, which makes the scatter 5 and the wildcard 8, the
	 * IDs that SetSymbolMaxShows and the paytable use. The feature later adds 13 to 19 on top.
	 */
	void InitializeReelSet() {
		// Destroys any previous reel set first; InitializeGraphics builds one during loading and
		// ShowGameScreen builds it again for each game.
		SECore.DestroyGameWindow(reelSet);
		reelSet = SECore.CREATE_GAME_WINDOW("reelSet", new CSEReelSet(), true);

		// Every symbol but the scatter and wildcard comes from one atlas; the SetSymbolBounds
		// calls below cut a 69x70 cell for each, and symbols 5 and 8, which have their own
		// textures, get none.
		CSETexture reelItems = CSETexture.Get("graphics/reelitems.png");
		reelSet.AddSymbol(reelItems, 0, 0, 6, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol1Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 6, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol2Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 5, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol3Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 5, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol4Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 4, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol5Callback(count, winnings); } });
		// The scatter gets a second, feature callback, Symbol6FeatureCallback, beside its payout
		// callback; its per-spin limit comes from ItemSize.MaxScatters at the current pay level.
		reelSet.AddSymbol(CSETexture.Get("graphics/scatter.jpg"), ItemSize.REEL_ITEM_WIDTH, ItemSize.REEL_ITEM_HEIGHT, ItemSize.MaxScatters[ItemSize.PayLevel], new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol6Callback(count, winnings); } }, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol6FeatureCallback(count, winnings); } }, true, false, 1, null, 0.125f);

		reelSet.AddSymbol(reelItems, 0, 0, 4, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol7Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 4, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol8Callback(count, winnings); } });
		// The wildcard's limit comes from ItemSize.MaxWildcards; UpdatePayoutSettings and
		// DeactivateFeature reapply the same limit under symbol 8.
		reelSet.AddSymbol(CSETexture.Get("graphics/wildcard.jpg"), ItemSize.WILD_ITEM_WIDTH, ItemSize.WILD_ITEM_HEIGHT, ItemSize.MaxWildcards[ItemSize.PayLevel], new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return Symbol9Callback(count, winnings); } }, null, false, true, 1, null, 0.125f); 
		reelSet.AddSymbol(reelItems, 0, 0, 3, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return  Symbol10Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 3, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return  Symbol11Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 3, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return  Symbol12Callback(count, winnings); } });
		reelSet.AddSymbol(reelItems, 0, 0, 3, new SECore.CSESymbolEvent() { public boolean Process(int count, SECore.FloatPtr winnings) { return  Symbol13Callback(count, winnings); } });
		
		// each box is 69x70
		reelSet.SetSymbolBounds(0, 138, 70 * 1, 69, 70);
		// Cells are addressed by column times 69 and row times 70, so symbol 3 at (138, 140) is
		// column 2, row 2.
		reelSet.SetSymbolBounds(1, 0, 0, 69, 70);

		reelSet.SetSymbolBounds(2, 69, 70, 69, 70);
		reelSet.SetSymbolBounds(3, 69 * 2, 70 * 2, 69, 70);
		reelSet.SetSymbolBounds(4, 69 * 3, 0, 69, 70);
		
		reelSet.SetSymbolBounds(6, 69 * 2, 0, 69, 70);
		reelSet.SetSymbolBounds(7, 69 * 1, 0, 69, 70);
		
		reelSet.SetSymbolBounds(9, 0, 70 * 1, 69, 70);
		reelSet.SetSymbolBounds(10, 0, 70 * 2, 69, 70);
		reelSet.SetSymbolBounds(11, 69 * 3, 70 * 1, 69, 70);
		reelSet.SetSymbolBounds(12, 69 * 1, 70 * 2, 69, 70);

		reelSet.SetReelMask(CSETexture.Get("graphics/reelmask.png"));
		reelSet.SetReelSeparatorSize(5);

		// The flasher uses the atlas cell at column 3, row 2.
		reelSet.SetFlasher(reelItems, 207, 140, 69, 70);
		
		reelSet.SetBouncebackSpeed(3);
        
        // PaylineUpdater defines the lines for the current reel count and sizes validPaylines to
        // match.
        reelSet.SetPaylineUpdater(new SECore.CSEEvent() { public void Process() { PaylineUpdater(); } });

        // Counts below 7 are used as they are, with three visible rows; a stored count of 7 is
        // played as six reels of four rows.
        if (reelCount[CurrentPlayerID] < 7) {
        	reelSet.SetReelCount(reelCount[CurrentPlayerID]);
        	reelSet.SetVisibleSymbols(3);
        } else {
        	reelSet.SetReelCount(6);
        	reelSet.SetVisibleSymbols(4);
        }
        reelSet.SetReelHeight(42);
        reelSet.SetMaxBend(0.0f);
       
        reelSet.SetSymbolDetail(1);
        // PaylineCheck runs when the whole spin ends and tallies wins, while OnReelLand runs for
        // each reel as it lands.
        reelSet.SetOnSpinEnd(new SECore.CSEEvent() { public void Process() { PaylineCheck(); } });
        reelSet.SetOnReelSpinEnd(new SECore.CSEReelEvent() { public void Process(int reelID) { OnReelSpinEnd(reelID); } });
        reelSet.SetOnReelLand(new SECore.CSEReelEvent() { public void Process(int reelID) { OnReelLand(reelID); } });
        reelSet.SetMinSize(1.0f);

        reelSet.BringToFront();
        reelSet.RandomizeReels();
        
        int index;
        // Six bonus animations share bonuses.jpg: 0 to 4 are horizontal 345x70 strips holding five
        // 69-wide frames each, and 5 is a 69x350 vertical strip of five 70-high frames.
        // OnTotemAnimationEnd puts one of them on a landed totem.
        for (index = 0; index < 6; index++) totemBonuses[index] = new CSEAnimation();
        CSETexture bonuses = CSETexture.Get("graphics/bonuses.jpg");

        totemBonuses[0].SetImage(bonuses);
        totemBonuses[1].SetImage(bonuses);
        totemBonuses[2].SetImage(bonuses);
        totemBonuses[3].SetImage(bonuses);
        totemBonuses[4].SetImage(bonuses);
        totemBonuses[5].SetImage(bonuses);

        // each box is 69x70
        totemBonuses[0].SetUsedArea(0,0,345,70);
        totemBonuses[1].SetUsedArea(0,70,345,70);
        totemBonuses[2].SetUsedArea(0,140,345,70);
        totemBonuses[3].SetUsedArea(0,210,345,70);
        totemBonuses[4].SetUsedArea(0,280,345,70);
        totemBonuses[5].SetUsedArea(345,0,69,350);
        for (index = 0; index < 6; index++) {
            totemBonuses[index].SetPatternWidth(69);
            totemBonuses[index].SetPatternHeight(70);
        }

        // Set2DMode also clears the reel mask set above and lays the reels into
        // ItemSize.ReelsetRect.
        Set2DMode();
        
        // Caps wildcards per spin for the current pay level; symbol 8 is the wildcard added above.
        reelSet.SetSymbolMaxShows(8, ItemSize.MaxWildcards[ItemSize.PayLevel]);
	}

	
	/**
	 * Fixes the 800x600 design size before anything is built; every position in this class is
	 * written in that space.
	 */
	void LoadingProc() {
        SECoreRendering.SetScreenDesignSize(800, 600);
		InitializeGraphics();
	}

	
	/**
	 * Writes the binary data file: DoubleUp's and Roulette's own records first, then ten values
	 * per statistic array in field order, then the jackpot. InitializeDoubleUp and
	 * InitializeRoulette read it back in exactly this order, so any change here must be mirrored
	 * there. A failure is only logged, and the XML saves below still run.
	 */
	void SaveGameData(boolean scores, boolean options) {
		try (FileOutputStream fileStream = AppView.GetInstance().getContext().openFileOutput(ItemSize.DATA_FILE, Context.MODE_PRIVATE);
			DataOutputStream stream = new DataOutputStream(fileStream)) {
			
			// Whatever these two write is consumed by their LoadResultsFromFile calls before the
			// statistics can be read.
			DoubleUp.SaveResultsToFile(stream);
			Roulette.SaveResultsToFile(stream);
			
			int index;
			for (index = 0; index < GamesPlayed.length; index++) stream.writeLong(GamesPlayed[index]);
			for (index = 0; index < FeaturesPlayed.length; index++) stream.writeLong(FeaturesPlayed[index]);
			for (index = 0; index < AverageFeatureSpins.length; index++) stream.writeLong(AverageFeatureSpins[index]);
			for (index = 0; index < LastFeatureSpins.length; index++) stream.writeLong(LastFeatureSpins[index]);
			for (index = 0; index < HistoricalWin.length; index++) stream.writeFloat(HistoricalWin[index]);
			for (index = 0; index < DoubleupsWon.length; index++) stream.writeLong(DoubleupsWon[index].value);
			for (index = 0; index < DoubleupsLost.length; index++) stream.writeLong(DoubleupsLost[index].value);
			for (index = 0; index < LargestWin.length; index++) stream.writeFloat(LargestWin[index]);
			for (index = 0; index < LargestFeatureWin.length; index++) stream.writeFloat(LargestFeatureWin[index]);
			for (index = 0; index < BetAmount.length; index++) stream.writeFloat(BetAmount[index]);
			// The jackpot is the last value, and InitializeRoulette reads it last too.
			stream.writeFloat(WampumJackpot);
		} catch (Exception ex) {
			AppDelegate.LogError("SaveGameData failed");
		}
		// scores adds the XML scores file and options the XML options file; SpinClick passes false
		// for both to save only the binary data.
		if (scores) SaveHighScores();
		if (options) SaveOptionsData();
	}

	
	/**
	 * Banks the pending win into the score before saving, so a win still on the counter is kept
	 * when the app unloads; then drops the payline buffer and releases resources.
	 */
	void UnloadingProc() {
		Score[CurrentPlayerID] += Winnings.value;
		SaveGameData(true, true);
        validPaylines = null;
        FreeResources();
	}


	/**
	 * Progress callback from PreloadAtlasContent: each call adds one to loadingStep, a new quarter
	 * image appears at steps 0, 10, 20 and 30, and only the newest one brightens. At step 14
	 * Complete50 is the newest, so its first colour component becomes (14 - 10 + 1) / 10 = 0.5.
	 */
	void OnLoadingProgress() {
		switch (loadingStep) {
		case 0:
			SECore.AdoptChild(Complete25);
			Complete25.SetColor(1, 1, 1, 0);
			break;
		case 10:
			SECore.AdoptChild(Complete50);
			Complete50.SetColor(1,1,1,0);
			break;
		case 20:
			SECore.AdoptChild(Complete75);
			Complete75.SetColor(1,1,1,0);
			break;
		case 30:
			SECore.AdoptChild(Complete100);
			Complete100.SetColor(1,1,1,0);
			break;
		}
		// Tested newest first, so one image advances per call and the older quarters keep the
		// value they last reached.
		if (SECore.IsChild(Complete100)) {
			Complete100.SetColor((float)(loadingStep - 30 + 1) / 10, 1, 1, 1);
			loadingStep++;
			SECore.ForceDraw();
		} else if (SECore.IsChild(Complete75)) {
			Complete75.SetColor((float)(loadingStep - 20 + 1) / 10, 1, 1, 1);
			loadingStep++;
			SECore.ForceDraw();
		} else if (SECore.IsChild(Complete50)) {
			Complete50.SetColor((float)(loadingStep - 10 + 1) / 10, 1, 1, 1);
			loadingStep++;
			SECore.ForceDraw();
		} else if (SECore.IsChild(Complete25)) {
			Complete25.SetColor((float)(loadingStep + 1) / 10, 1, 1, 1);
			loadingStep++;
			SECore.ForceDraw();
		}
	}

	
	/**
	 * Builds the main menu and slides the startup sliced dialog away.
	 */
	void HideTheStartSlices() {
		InitializeMainMenu();
		SlicedDialog.PopOut();
		StartupSlices = true;
	}

	
	/**
	 * Hotspot handler on the first splash: removes it and opens the main menu.
	 */
	void CloseSplash1() {
		firstRun = false;
		SECore.DestroyGameWindow(splash1);
		splash1 = null;
		InitializeMainMenu();
	}

	
	/**
	 * Full-screen first splash; its hotspot at ItemSize.splash1Rect closes it through
	 * CloseSplash1.
	 */
	void InitializeSplash1() {
		splash1 = SECore.CREATE_GAME_WINDOW("splash1", new CSEImage(CSETexture.Get("---")), true);
		splash1.SetBounds(0, 0, 800, 600);
		splash1.AddHotspot(ItemSize.splash1Rect, new SECore.CSEEvent() { public void Process() { CloseSplash1(); } });
	}

	
	/**
	 * Installed as the app's pause handler, so all data and both XML files are written whenever
	 * the app goes to the background.
	 */
	void SaveAllData() {
		SaveGameData(true, true);
	}

	
	/**
	 * Loading pass run once at startup: shows the logo, starts audio, preloads textures with a
	 * progress display, loads scores and credits, builds fonts, the gamble games, the reel set and
	 * the paytable, sets a default bet, then opens the main menu and hooks the pause and back-key
	 * handlers.
	 */
	void InitializeGraphics() {
		GameLogo = SECore.CREATE_GAME_WINDOW("GameLogo", new CSEImage(), true);
		GameLogo.SetGraphic(CSETexture.Get("graphics/logo.jpg"));
		GameLogo.SetBounds(0, 0, 800, 600);
		
		// Draws the logo by hand inside its own frame, so it is on screen during the blocking
		// loads that follow.
		TRenderer.GetInstance().BeginDraw(false);
		TRenderer.GetInstance().Begin2d();
			GameLogo.Draw();
			SECoreRendering.Flush();
			SECoreRendering.ChangeTexture();
			SECoreRendering.ChangeBlendMode();
		TRenderer.GetInstance().End2d();
		TRenderer.GetInstance().EndDraw(true);
		
		SESound.SetMusicVolume(musicVolume[CurrentPlayerID]);
		SESound.SetSoundVolume(soundVolume[CurrentPlayerID]);
		// Volumes under 5 switch the channel off, as the option sliders do.
		if (soundVolume[CurrentPlayerID] < 5) SESound.EnableSounds(false);
		if (musicVolume[CurrentPlayerID] < 5) SESound.EnableMusic(false);

		// WinMusic[0] is the menu tune; PaylineCheck draws a random entry as win music, and the
		// teepee screen plays WinMusic[1].
		WinMusic[0] = "music/menumusic.ogg";
		WinMusic[1] = "music/song1.ogg";
		WinMusic[2] = "music/song2.ogg";
		WinMusic[3] = "music/song3.ogg";
		SESound.PlayMusic("music/menumusic.ogg");
		
		MenuClickSound = "sounds/buttonpress.ogg";
		GoldenHeadSounds[0] = "sounds/c1.ogg";
		GoldenHeadSounds[1] = "sounds/c2.ogg";
		GoldenHeadSounds[2] = "sounds/c3.ogg";
		GoldenHeadSounds[3] = "sounds/c4.ogg";
		
		Complete25 = new CSEImage();
		Complete50 = new CSEImage();
		Complete75 = new CSEImage();
		Complete100 = new CSEImage();
		Complete25.SetBounds(142, 319, 127, 148);
		Complete50.SetBounds(273, 319, 127, 148);
		Complete75.SetBounds(403, 319, 127, 148);
		Complete100.SetBounds(534, 319, 127, 148);
		Complete25.SetGraphic(CSETexture.Get("graphics/loading.png"), 0, 0);
		Complete50.SetGraphic(CSETexture.Get("graphics/loading.png"), 0, 0);
		Complete75.SetGraphic(CSETexture.Get("graphics/loading.png"), 0, 0);
		Complete100.SetGraphic(CSETexture.Get("graphics/loading.png"), 0, 0);
		
		SECore.ForceDraw();
		loadingStep = 0;
        // Blocks while atlas textures preload, calling OnLoadingProgress at each 1/80 of progress;
        // loadingStep was zeroed for it just above.
        CSETexture.PreloadAtlasContent((float)1 / 80, new SECore.CSEEvent() { public void Process() { OnLoadingProgress(); } });

        particleGraphic = CSETexture.Get("graphics/particle.png");
        starGraphic = CSETexture.Get("graphics/star.png");
        sparksGraphic = CSETexture.Get("graphics/image15.png");
        brightStar = CSETexture.Get("graphics/star3.png");
        IndianWalkStart = CSETexture.Get("graphics/indianwalkstart.png");
        IndianWalkMove = CSETexture.Get("graphics/indianwalkrun.png");
        IndianWalkStop = CSETexture.Get("graphics/indianwalkstop.png");
        
        // Scores and bank balances come from the XML scores file, and credits from credits.xml,
        // which CreditsClick needs before it shows anything.
        LoadHighScore();
        LoadCreditsNames("credits.xml");

        ArialBig = new CSEFont();
        ArialMed = new CSEFont();
        ArialSmall = new CSEFont();
        VerdanaBig = new CSEFont();
        VerdanaMed = new CSEFont();
        VerdanaSmall = new CSEFont();
        OptionsFont = new CSEFont();

        ArialBig.Create("fonts/arial_big.fnt");
        ArialMed.Create("fonts/arial_med.fnt");
        ArialSmall.Create("fonts/arial_small.fnt");
        VerdanaBig.Create("fonts/verdana_big.fnt");
        VerdanaMed.Create("fonts/verdana_med.fnt");
        VerdanaSmall.Create("fonts/verdana_small.fnt");
        OptionsFont.Create("fonts/options.fnt");

        // Order matters: InitializeDoubleUp opens the data file and reads DoubleUp's part, and
        // InitializeRoulette reads on from the same open stream and closes it.
        InitializeDoubleUp();
        InitializeRoulette();

        // The paytable binds to the reel set, so the reels are built first.
        InitializeReelSet();
        InitializePaytable();
        
        reelSet.Disable();

        // Sets a default bet when none was loaded: payline count times 5 cents. With twenty
        // paylines that is 20 * 5 * 0.01 = 1.0.
        if (BetAmount[CurrentPlayerID] <= 0) BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 5 * .01f;
        SessionStartTime[CurrentPlayerID] = TPlatform.GetInstance().Timer();
        SessionRunningTime[CurrentPlayerID] = 0;
        
		InitializeMainMenu();
		StartupSlices = true;

		// The back key does not open the quit dialog directly: it registers ExitClick as a
		// one-shot global event after SECore.FRAME_DELAY.
		AppDelegate.SetOnPauseEvent(new Runnable() { public void run() { SaveAllData(); } });
		AppDelegate.SetOnBackKeyEvent(new Runnable() { public void run() { SECore.RegisterGlobalEvent(new SECore.CSEEvent() { public void Process() { ExitClick(); } }, SECore.FRAME_DELAY, false); } });
	}


// LISTINGS :: INITIALIZE NEW GAME 

	void InitializeGameLabels()
	{
		// this initializes the presentation labels that show up during spins
		// and states of the machine
		
		BetLabel = SECore.CREATE_ORPHAN_GAME_WINDOW("BetLabel", new CSELabel());
		ScoreLabel = SECore.CREATE_ORPHAN_GAME_WINDOW("ScoreLabel", new CSELabel());
		WinningsCounter =SECore.CREATE_ORPHAN_GAME_WINDOW("WinningsCounter", (new CSECounter(true)));
		
		BetLabel.SetFont(VerdanaMed, 28);
		ScoreLabel.SetFont(VerdanaMed, 28);
		WinningsCounter.SetFont(VerdanaMed);
		WinningsCounter.SetFontSize(28);
				
		BetLabel.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		ScoreLabel.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		WinningsCounter.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		// All three sit in ItemSize rectangles; LoadGameScreen places the BankMyWins and CountWins
		// buttons over the balance and win rectangles, so tapping these labels banks the balance
		// or finishes the count.
		BetLabel.SetBoundsRect(ItemSize.BetRect.x1, ItemSize.BetRect.y1, ItemSize.BetRect.x2, ItemSize.BetRect.y2);
		WinningsCounter.SetBoundsRect(ItemSize.WinRect.x1, ItemSize.WinRect.y1, ItemSize.WinRect.x2, ItemSize.WinRect.y2);
		ScoreLabel.SetBoundsRect(ItemSize.BalanceRect.x1, ItemSize.BalanceRect.y1, ItemSize.BalanceRect.x2, ItemSize.BalanceRect.y2);
		
		BetLabel.SetCaptionAutoFormat();
		ScoreLabel.SetCaptionAutoFormat();
		WinningsCounter.SetAlignment(CSEFont.Text_AlignLeft);
		
		BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
		ScoreLabel.SetCaption(Score[CurrentPlayerID]);
		WinningsCounter.SetCurrentValue(0.0);
		
// ADD A LABEL THAT GETS USED BY THE FREE SPINS FEATURE

		FreeGamesLabel = SECore.CREATE_ORPHAN_GAME_WINDOW("FreeGamesLabel", new CSELabel());
		FreeGamesLabel.SetFont(VerdanaMed, 28);
		FreeGamesLabel.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		// Spans the screen width 32 px above the top of the reels; InitializeFeature and
		// GameTimerTick later move it to 40 and 35 px above.
		FreeGamesLabel.SetBounds(0, (ItemSize.ReelsetRect.y1-32), 800, 50);
		FreeGamesLabel.SetAlignment(CSEFont.Text_AlignCenter);
		FreeGamesLabel.SetCaption("");
	}

	
	/**
	 * Twenty payline number tabs, ten down each screen edge, 29 px apart from y 172 to 462. The
	 * array index is the payline index, and the shuffled order puts each number beside its line.
	 * Each tab shows a 14.5-unit band of paylinenumbers.png: left tabs from x 0 to 24, right tabs
	 * from x 376 to 400.
	 */
	void InitializePaylineButtons()
	{
// ADD A FEW LABELS THAT DISPLAY THE SLOT PAYLINES

	  for(int index=0; index<20; index++) 
	    {
		  PaylineButtons[index] = new CSEImage(CSETexture.Get("graphics/paylinenumbers.png"));
	    }

	  PaylineButtons[1].SetBoundsRect(0, 172, 44, 201);
      PaylineButtons[1].SetSubRect(true, 0.0f, 86.0f, 24.0f, 100.5f);
      PaylineButtons[5].SetBoundsRect(0, 201, 44, 230);
      PaylineButtons[5].SetSubRect(true, 0.0f, 100.5f, 24.0f, 115.0f);
      PaylineButtons[6].SetBoundsRect(0, 230, 44, 259);
      PaylineButtons[6].SetSubRect(true, 0.0f, 115.0f, 24.0f, 129.5f);
      PaylineButtons[3].SetBoundsRect(0, 259, 44, 288);
      PaylineButtons[3].SetSubRect(true, 0.0f, 129.5f, 24.0f, 144.0f);
      PaylineButtons[0].SetBoundsRect(0, 288, 44, 317);
      PaylineButtons[0].SetSubRect(true, 0.0f, 144.0f, 24.0f, 158.5f);
      PaylineButtons[4].SetBoundsRect(0, 317, 44, 346);
      PaylineButtons[4].SetSubRect(true, 0.0f, 158.5f, 24.0f, 173.0f);
      PaylineButtons[8].SetBoundsRect(0, 346, 44, 375);
      PaylineButtons[8].SetSubRect(true, 0.0f, 173.0f, 24.0f, 187.5f);
      PaylineButtons[9].SetBoundsRect(0, 375, 44, 404);
      PaylineButtons[9].SetSubRect(true, 0.0f, 187.5f, 24.0f, 202.0f);
      PaylineButtons[7].SetBoundsRect(0, 404, 44, 433);
      PaylineButtons[7].SetSubRect(true, 0.0f, 202.0f, 24.0f, 216.5f);
      PaylineButtons[2].SetBoundsRect(0, 433, 44, 462);
      PaylineButtons[2].SetSubRect(true, 0.0f, 216.5f, 24.0f, 231.0f);

      PaylineButtons[19].SetBoundsRect(752, 172, 800, 201);
      PaylineButtons[19].SetSubRect(true, 376.0f, 86.0f, 400.0f, 100.5f);
      PaylineButtons[15].SetBoundsRect(752, 201, 800, 230);
      PaylineButtons[15].SetSubRect(true, 376.0f, 100.5f, 400.0f, 115.0f);
      PaylineButtons[16].SetBoundsRect(752, 230, 800, 259);
      PaylineButtons[16].SetSubRect(true, 376.0f, 115.0f, 400.0f, 129.5f);
      PaylineButtons[13].SetBoundsRect(752, 259, 800, 288);
      PaylineButtons[13].SetSubRect(true, 376.0f, 129.5f, 400.0f, 144.0f);
      PaylineButtons[11].SetBoundsRect(752, 288, 800, 317);
      PaylineButtons[11].SetSubRect(true, 376.0f, 144.0f, 400.0f, 158.5f);
      PaylineButtons[14].SetBoundsRect(752, 317, 800, 346);
      PaylineButtons[14].SetSubRect(true, 376.0f, 158.5f, 400.0f, 173.0f);
      PaylineButtons[18].SetBoundsRect(752, 346, 800, 375);
      PaylineButtons[18].SetSubRect(true, 376.0f, 173.0f, 400.0f, 187.5f);
      PaylineButtons[10].SetBoundsRect(752, 375, 800, 404);
      PaylineButtons[10].SetSubRect(true, 376.0f, 187.5f, 400.0f, 202.0f);
      PaylineButtons[12].SetBoundsRect(752, 404, 800, 433);
      PaylineButtons[12].SetSubRect(true, 376.0f, 202.0f, 400.0f, 216.5f);
      PaylineButtons[17].SetBoundsRect(752, 433, 800, 462);
      PaylineButtons[17].SetSubRect(true, 376.0f, 216.5f, 400.0f, 231.0f);
      
      
      // All tabs go on screen here; SpinClick and the payline cycling in GameTimerTick only switch
      // their flashing on and off.
      for(int index=0; index<20; index++) 
	    {
	 	  SECore.AdoptChild(PaylineButtons[index]);
	    }
     
	}


// LISTENING :: INITIALIZE GAME SCREEN

	void InitializeGameButton(CSEButton button, String imageFile, int patternHeight)
	{
		// Frames: 0 for normal and hover, 1 while pressed, 2 when disabled; patternHeight is the
		// height of one frame.
		button.SetGraphic(CSETexture.Get(imageFile));
	    button.GetImageSet().SetPatternHeight(patternHeight);
	    button.SetNormalID(0);
	    button.SetMouseoverID(0);
	    button.SetMousedownID(1);
	    button.SetDisabledID(2);
	}

		
	/**
	 * Builds the control strip along the bottom as orphan windows for InitializeGameMenu to adopt.
	 * The bet buttons first get the lowest-step handlers, then the switch rebinds them to the
	 * neighbours of the saved bet, and each Bet*Click rebinds them again, so the handlers always
	 * form a ladder around the current bet.
	 */
	void LoadGameScreen()
	{
		ButtonsImage = SECore.CREATE_ORPHAN_GAME_WINDOW("ButtonsImage", (new CSEImage(CSETexture.Get("graphics/buttons-back.jpg"))));
		ButtonsImage.SetBounds(0, 510, 800, 90);
		
		betUpButton = SECore.CREATE_ORPHAN_GAME_WINDOW("betUpButton", new CSEButton());
		InitializeGameButton(betUpButton, "graphics/buttons-betup.png", 43);
		betDownButton = SECore.CREATE_ORPHAN_GAME_WINDOW("betDownButton", new CSEButton());
		InitializeGameButton(betDownButton, "graphics/buttons-betdown.png", 43);
		bankButton = SECore.CREATE_ORPHAN_GAME_WINDOW("bankButton", new CSEButton());
		// The bank button opens the options screen, where ResetBalance banks the winnings.
		bankButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				OptionsClick();
			}
		});
		// Placed over the balance label, so tapping the balance banks the winnings and restarts
		// with ten bets of credit.
		BankMyWins = SECore.CREATE_ORPHAN_GAME_WINDOW("BankMyWins", new CSEButton());
		BankMyWins.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				BankMyWinsClick();
			}
		});
		
		betUpButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				Bet100Click();
			}
		});
		betDownButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				Bet10Click();
			}
		});
		// Only bets of exactly 5, 20, 100, 200, 300, 400 or 500 after the int cast are matched;
		// any other bet, such as 1.0 or 2.5 (cast to 2), keeps the default Bet100Click and
		// Bet10Click handlers.
		switch((int)BetAmount[CurrentPlayerID])
		{
			case 500:
	              betUpButton.SetonClick(new SECore.CSEEvent()
	              {
	            	public void Process()
	                 {
	                     Bet2500Click();
	                 }
	              });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	             	public void Process()
	             	{
	             		Bet2000Click();
	             	}
	              });
	              break;
	            case 400:
	              betUpButton.SetonClick(new SECore.CSEEvent()
			      {
	            	public void Process()
				  {
	            	  Bet2500Click();
				  }
			      });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	            	public void Process()
	            	{
	            		Bet1500Click();
	            	}
	              });
	            	break;
	            case 300:
	              betUpButton.SetonClick(new SECore.CSEEvent()
			      {
	            	public void Process()
				  {
	            	  Bet2000Click();
				  }
		          });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	            	public void Process()
	            	{
	            		Bet1000Click();
	            	}
	              });
	              break;
	            case 200:
	              betUpButton.SetonClick(new SECore.CSEEvent()
			      {
	            	public void Process()
				  {
	            	    Bet1500Click();
				  }
		          });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	            	public void Process()
	            	{
	            		Bet500Click();
	            	}
	              });
	            	break;
	            case 100:
	              betUpButton.SetonClick(new SECore.CSEEvent()
			      {
	            	public void Process()
				  {
	            	  Bet1000Click();
				  }
				  });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	            	public void Process()
	            	{
	            		Bet200Click();
	            	}
	              });
	               break;
	            case 20:
	              betUpButton.SetonClick(new SECore.CSEEvent()
			      {
	            	public void Process()
				  {
	            	  Bet500Click();
				  }
				  });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	            	public void Process()
	            	{
	            		Bet100Click();
	            	}
	              });
	             	break;
	            case 5:
	              betUpButton.SetonClick(new SECore.CSEEvent()
			      {
  	            	 public void Process()
    				  {
    					SlotsGame.this.Bet200Click();
    				  }
				  });
	              betDownButton.SetonClick(new SECore.CSEEvent()
	              {
	            	  public void Process()
	            	  {
	            		  SlotsGame.this.Bet10Click();
	            	  }
	              });
	             	break;
	            default :
		              break;
	        }
		   // Up is live below 500 and down above 1, the same limits UpdateBetChangedText and
		   // EnableButtons apply.
		   if(BetAmount[CurrentPlayerID]<500)
	      { 
	    	   betUpButton.SetActive();
	      } else { 
	    	   betUpButton.SetActive(false);
	      }
	   if(BetAmount[CurrentPlayerID]>1)
	   { 
		   betDownButton.SetActive();
	   } else
	   { 
		   betDownButton.SetActive(false);
	   }
        // Sits over the win display: tapping it jumps the counter straight to its target.
        CountWins = SECore.CREATE_ORPHAN_GAME_WINDOW("CountWins", new CSEButton());
        CountWins.SetonClick(new SECore.CSEEvent()
        {
        	public void Process()
        	{
        		SlotsGame.this.InstaCountWins();
        	}
        });
		// Gamble and roulette start inactive until a spin pays.
		gambleButton = SECore.CREATE_ORPHAN_GAME_WINDOW("gambleButton", new CSEButton());
		gambleButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				GambleClick();
			}
		});
		InitializeGameButton(gambleButton, "graphics/buttons-gamble.png", 43);
		gambleButton.SetActive(false);
		
		rouletteButton = SECore.CREATE_ORPHAN_GAME_WINDOW("rouletteButton", new CSEButton());
		rouletteButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				RouletteClick();
			}
		});
		InitializeGameButton(rouletteButton, "graphics/buttons-roulette.png", 43);
		rouletteButton.SetActive(false);
		
		autoplayButton = SECore.CREATE_ORPHAN_GAME_WINDOW("autoplayButton", new CSEButton());
		autoplayButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				AutoplayClick();
			}
		});
		InitializeGameButton(autoplayButton, "graphics/buttons-autoplay.png", 43);
		
		spinButton = SECore.CREATE_ORPHAN_GAME_WINDOW("spinButton", new CSEButton());
		spinButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				SpinClick();
			}
		});
		InitializeGameButton(spinButton, "graphics/buttons-spin.png", 52);
		
		quitButton = SECore.CREATE_ORPHAN_GAME_WINDOW("quitButton", new CSEButton());
		quitButton.SetonClick(new SECore.CSEEvent()
		{
			public void Process()
			{
				ExitClick();
			}
		});
		InitializeGameButton(quitButton, "graphics/buttons-menu.png", 52);
		
		// Positions in the 800x600 design space, along the strip that starts at y 510.
		gambleButton.SetBounds(44, 516, 161, 86);
		rouletteButton.SetBounds(192, 516, 161, 86);
		autoplayButton.SetBounds(341, 516, 161, 86);
		betUpButton.SetBounds(562, 516, 87, 86);
		betDownButton.SetBounds(489, 516, 87, 86);
		spinButton.SetBounds(635, 508, 166, 103);
		quitButton.SetBounds(-6, 502, 63, 104);
		// The 100x100 top-left corner; ShowGameScreen also adds an options hotspot to the
		// background there.
		bankButton.SetBoundsRect(0, 0, 100, 100);
		
		BankMyWins.SetBoundsRect(ItemSize.BalanceRect.x1, ItemSize.BalanceRect.y1, ItemSize.BalanceRect.x2, ItemSize.BalanceRect.y2);
		CountWins.SetBoundsRect(ItemSize.WinRect.x1, ItemSize.WinRect.y1, ItemSize.WinRect.x2, ItemSize.WinRect.y2);
		
		// Re-enables the reels that InitializeGraphics and ReturnToMainMenu leave disabled.
		reelSet.Enable();
		reelSet.BringToFront();
	}


	/**
	 * Opens the teepee bonus screen directly, without waiting for a golden wolf animation.
	 */
	void ShowTeepee()
	{
	  GoldenWolfAnimationEnd(0, 0);
	}

	/**
	 * Handler of the close hotspot on the rules image.
	 */
	void HideGameRules()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		RulesDialog.PopOut();
		
		
	}

	/**
	 * Opens the rules only when they are not already on screen; a new dialog is built each time,
	 * and the hotspot at (307, 546)-(488, 582) of its image closes it. Also reached from the
	 * paytable's rules hotspot.
	 */
	void HelpClick()
    {
      if(!SECore.IsChild(RulesDialog))
      {
         SESound.PlaySoundFX("sounds/buttonpress.ogg");
         RulesDialog = new CSESlicedDialog();
         RulesDialog.SetBecomeOpaque(true);
         CSEImage rulesImage = new CSEImage(CSETexture.Get("graphics/rules.jpg"));
         rulesImage.SetBounds(0, 0, 800, 600);
         // clicking this area of the rules image closes the dialog
         rulesImage.AddHotspot(new TRect(307, 546, 488, 582), new SECore.CSEEvent()
        {
        	 public void Process()
        	 {
        		 SlotsGame.this.HideGameRules();
        	 }
        });
         SECore.AdoptChild(RulesDialog);
         RulesDialog.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_TopToBottomFromLeft);
         RulesDialog.SetBounds(0, 0, 800, 600);
         RulesDialog.AdoptChild(rulesImage);
         RulesDialog.PopIn();
      }
    }


	/**
	 * Puts the game controls and labels on screen and creates a fresh GameTimer. Must follow
	 * LoadGameScreen and InitializeGameLabels, whose orphan windows it adopts; ShowGameScreen
	 * calls them in that order.
	 */
	void InitializeGameMenu()
	{
		SECore.AdoptChild(ButtonsImage);
	    SECore.AdoptChild(betUpButton);
	    SECore.AdoptChild(betDownButton);
	    SECore.AdoptChild(bankButton);
	    SECore.AdoptChild(BankMyWins);
	    SECore.AdoptChild(CountWins);
	    SECore.AdoptChild(gambleButton);
	    SECore.AdoptChild(rouletteButton);
	    SECore.AdoptChild(autoplayButton);
	    SECore.AdoptChild(spinButton);
	    SECore.AdoptChild(quitButton);
	    
	    SECore.AdoptChild(BetLabel);
	    SECore.AdoptChild(WinningsCounter);
	    SECore.AdoptChild(ScoreLabel);
	    SECore.AdoptChild(FreeGamesLabel);

		GameTimer = new CSETimer();
		GameTimer.SetOnTickEvent(new SECore.CSEEvent()
		{
			public void Process()
			{
			    SlotsGame.this.GameTimerTick();
			}
		});
		SECore.AdoptChild(GameTimer);
	}

// LISTENING :: OPTIONS SCREEN AND ITS BUTTONS

	void HideOptionsScreen()
    {
		// Writes the binary data file and the options XML, but not the scores XML, then closes the
		// dialog.
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
      	SaveGameData(false, true);
      	OptionsScreen.PopOut();
      	OptionsScreen = null;
    }


	/**
	 * Copies the checkbox into the current player's option, which PaylineCheck and GameTimerTick
	 * read for every later win.
	 */
	void WinCounterOnClick()
	{
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		winCounterOn[CurrentPlayerID] = WinCounterOn.GetChecked();
	}

	/**
	 * Runs only when the reels are disabled or stopped. Checking five switches to five reels and
	 * unchecks six; unchecking five instead checks six and hands over to Play6ReelClick, which
	 * sees six checked and switches, so one of the two is always selected.
	 */
	void Play5ReelClick()
	{
		if(!reelSet.IsEnabled() || !reelSet.Running())
		{
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			if(Play5Reel.GetChecked())
		     {
			   Set5Reels();
			   reelCount[CurrentPlayerID]=5;
			   Play6Reel.SetChecked(false);
		     } else {
			   Play6Reel.SetChecked(true);
			   Play6ReelClick();
		     }
		}
	}

	/**
	 * Mirror of Play5ReelClick for six reels.
	 */
	void Play6ReelClick()
	{
		if(!reelSet.IsEnabled() || !reelSet.Running())
		{
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			if(Play6Reel.GetChecked())
		     {
			   Set6Reels();
			   reelCount[CurrentPlayerID]=6;
			   Play5Reel.SetChecked(false);
		     } else {
			   Play5Reel.SetChecked(true);
			   Play5ReelClick();
		     }
		}
	}


	/**
	 * Moves the whole balance into the bank and restarts with ten bets of credit drawn from it.
	 * Score 3000, bank -1000, bet 1: the bank becomes 2000, then the score 10 and the bank 1990.
	 * The score label is only updated in a game, because the menu does not show it.
	 */
	void BankMyWinsClick()
	{
	  BankBalance[CurrentPlayerID] += Score[CurrentPlayerID];
	  Score[CurrentPlayerID] = 10.0f * BetAmount[CurrentPlayerID];
	  BankBalance[CurrentPlayerID] -= Score[CurrentPlayerID];
	  if(!SECore.IsChild(MainMenuTimer))
	  {
	     ScoreLabel.SetCaption(Score[CurrentPlayerID]);
	  }
	  SESound.PlaySoundFX("sounds/buttonpress.ogg");
	  SESound.PlaySoundFX("sounds/cash.ogg");
	}


	/**
	 * Hotspot over the win display: finishes the count at once.
	 */
	void InstaCountWins()
	{
	   WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
	}


	/**
	 * Stores the slider value and applies it; at 5 or more music is switched back on and the menu
	 * or feature track restarted, matching where the player is.
	 */
	void MusicVolumeOnClick()
	{
	  musicVolume[CurrentPlayerID] = MusicVolume.GetPosition();
      SESound.SetMusicVolume(musicVolume[CurrentPlayerID]);
	
      if(musicVolume[CurrentPlayerID] < 5) 
	    { 
	      SESound.EnableMusic(false); 
	    } else {
	      SESound.EnableMusic(true);
	      if(SECore.IsChild(MainMenuTimer))
	      {
	         SESound.PlayMusic("music/menumusic.ogg");
	      }
	      if(FeatureActive)
	      {
	         SESound.PlayMusic("music/featuremusic.ogg");
	      }
	    }
	}


	/**
	 * Stores the slider value; under 5 turns sound effects off.
	 */
	void SoundVolumeOnClick()
	{
	  soundVolume[CurrentPlayerID] = SoundVolume.GetPosition();
	  SESound.SetSoundVolume(soundVolume[CurrentPlayerID]);
	
	  if(soundVolume[CurrentPlayerID] < 5) 
	  { 
	    SESound.EnableSounds(false); 
	  } else {
	    SESound.EnableSounds(true);
	  }
	}

	
	void UpdatePayoutSettings(){
		// check that the bet is still valid
		BetAmount[CurrentPlayerID] = Math.min(BetAmount[CurrentPlayerID], ItemSize.MaxBet[ItemSize.PayLevel]);
		
		// return if the main menu timer is still on the screen (not yet destroyed)
		if(SECore.IsChild(MainMenuTimer)) return;
		
		// setup the bet buttons
		switch((int)BetAmount[CurrentPlayerID]){
		// Same bet ladder as LoadGameScreen, plus a case for a bet of 1 that binds up to
		// Bet100Click and down to Bet10Click.
		case 1:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet100Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet10Click();}});
		break;
		case 5:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet200Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet10Click();}});
		break;
		case 20:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet500Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet100Click();}});
		break;
		case 100:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet1000Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet200Click();}});
		break;
		case 200:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet1500Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet500Click();}});
		break;
		case 300:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet2000Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet1000Click();}});
		break;
		case 400:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet2500Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet1500Click();}});
		break;
		case 500:
			betUpButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet2500Click();}});
			betDownButton.SetonClick(new SECore.CSEEvent(){
				@Override public void Process() {Bet2000Click();}});
		break;}
		
		// check that scatters and wildcards are setup properly
		if(FeatureActive) return; // wait until the feature is over
		reelSet.SetSymbolMaxShows(5, ItemSize.MaxScatters[ItemSize.PayLevel]);
		reelSet.SetSymbolMaxShows(8, ItemSize.MaxWildcards[ItemSize.PayLevel]);
	}

	/**
	 * Pay level 0; the other two handlers differ only in the level and in which box stays checked.
	 */
	void LowPayoutOnClick(){
		ItemSize.PayLevel = 0;
		LowPayout.SetChecked(true);
		MediumPayout.SetChecked(false);
		DreamPayout.SetChecked(false);
		UpdatePayoutSettings();
	}

	void MediumPayoutOnClick(){
		ItemSize.PayLevel = 1;
		LowPayout.SetChecked(false);
		MediumPayout.SetChecked(true);
		DreamPayout.SetChecked(false);
		UpdatePayoutSettings();
	}

	void DreamPayoutOnClick(){
		ItemSize.PayLevel = 2;
		LowPayout.SetChecked(false);
		MediumPayout.SetChecked(false);
		DreamPayout.SetChecked(true);
		UpdatePayoutSettings();
	}

	/**
	 * Copies the current player's settings into the freshly built option widgets, so it must run
	 * after OptionsClick creates them.
	 */
	void SetOptionScreenValues(){
		// set the checkbox values
		WinCounterOn.SetChecked(winCounterOn[CurrentPlayerID]);
		Play5Reel.SetChecked(reelCount[CurrentPlayerID] == 5);
		Play6Reel.SetChecked(reelCount[CurrentPlayerID] == 6);
		
		// the reel count can't change during the feature
		if(FeatureActive){
			Play5Reel.Disable();
			Play6Reel.Disable();
		}
		else{
			Play5Reel.Enable();
			Play6Reel.Enable();
		}
		
		// setup the volume sliders
		MusicVolume.SetPosition(musicVolume[CurrentPlayerID]);
		SoundVolume.SetPosition(soundVolume[CurrentPlayerID]);
		
		// setup the payout flags
		LowPayout.SetChecked(false);
		MediumPayout.SetChecked(false);
		DreamPayout.SetChecked(false);
		switch(ItemSize.PayLevel){
		case 0: LowPayout.SetChecked(true); break;
		case 1: MediumPayout.SetChecked(true); break;
		case 2: DreamPayout.SetChecked(true); break;
		}
	}

	/**
	 * Resets every player name to Player, then reads one player node per slot, in file order, from
	 * the options XML. A missing file or xml node returns early with defaults kept and sounds not
	 * switched back on. A non-numeric attribute value makes Integer.valueOf throw out of this
	 * method.
	 */
	void LoadOptionsData(){
		// set the default player names
		for(int i = 0; i < MAX_PLAYERS; ++i) PlayerName[i] = "Player";
		
		// parse options
		TXmlNode root = new TXmlNode();
		if(!root.ParseGameFile(ItemSize.OPTIONS_FILE)) return;
		TXmlNode options = root.GetChild("xml");
		TXmlNode child;
		if(options == null) return;
		options.ResetChildren();
		// only "player" nodes take a player slot
		int i = 0;
		// Stops after MAX_PLAYERS player nodes or at the end of the children, so extra nodes are
		// ignored and missing ones leave defaults.
		while(i < MAX_PLAYERS){
			child = options.GetNextChild();
			if(child == null) break;
			if(!"player".equals(child.GetName())) continue;
			PlayerName[i] = child.GetAttribute("name");
			reelCount[i] = Integer.valueOf(child.GetAttribute("reels"));
			soundVolume[i] = Integer.valueOf(child.GetAttribute("sound"));
			musicVolume[i] = Integer.valueOf(child.GetAttribute("music"));
			FeatureTimerInterval[i] = Integer.valueOf(child.GetAttribute("autoplayTimer"));
			
			fullScreen[i] = Integer.valueOf(child.GetAttribute("fullScreen")) == 1;
			ultraFastMode[i] = Integer.valueOf(child.GetAttribute("ultraFast")) == 1;
			playGeneralSounds[i] = Integer.valueOf(child.GetAttribute("generalSounds")) == 1;
			playWinMusic[i] = Integer.valueOf(child.GetAttribute("winMusic")) == 1;
			playFeatureMusic[i] = Integer.valueOf(child.GetAttribute("featureMusic")) == 1;
			playVoiceovers[i] = Integer.valueOf(child.GetAttribute("voiceovers")) == 1;
			playScatterLand[i] = Integer.valueOf(child.GetAttribute("scatterLand")) == 1;
			winCounterOn[i] = Integer.valueOf(child.GetAttribute("winCounter")) == 1;
			autoplayOffAfterFeature[i] = Integer.valueOf(child.GetAttribute("autoplayAfterFeature")) == 1;
			
			// set the payout level
			ItemSize.PayLevel = Integer.valueOf(child.GetAttribute("payLevel"));
			++i;
		}
		
		// enable sounds and music
		SESound.EnableSounds(true);
		SESound.EnableMusic(true);
	}

	/**
	 * Writes all ten player slots, each with every option as a string and booleans as 1 or 0; the
	 * global pay level is repeated on each node. A write failure is only logged.
	 */
	void SaveOptionsData(){
		// create the xml data structure
		TXmlNode options = new TXmlNode();
		TXmlNode child;
		for(int i = 0; i < MAX_PLAYERS; ++i){
			child = options.CreateChild("player");
			child.SetAttribute("name", PlayerName[i]);
			child.SetAttribute("reels", String.valueOf(reelCount[i]));
			child.SetAttribute("sound", String.valueOf(soundVolume[i]));
			child.SetAttribute("music", String.valueOf(musicVolume[i]));
			child.SetAttribute("autoplayTimer", String.valueOf(FeatureTimerInterval[i]));
			
			child.SetAttribute("fullScreen", fullScreen[i] ? "1" : "0");
			child.SetAttribute("ultraFast", ultraFastMode[i] ? "1" : "0");
			child.SetAttribute("generalSounds", playGeneralSounds[i] ? "1" : "0");
			child.SetAttribute("winMusic", playWinMusic[i] ? "1" : "0");
			child.SetAttribute("featureMusic", playFeatureMusic[i] ? "1" : "0");
			child.SetAttribute("voiceovers", playVoiceovers[i] ? "1" : "0");
			child.SetAttribute("scatterLand", playScatterLand[i] ? "1" : "0");
			child.SetAttribute("winCounter", winCounterOn[i] ? "1" : "0");
			child.SetAttribute("autoplayAfterFeature", autoplayOffAfterFeature[i] ? "1" : "0");
			
			// save the payout level
			child.SetAttribute("payLevel", String.valueOf(ItemSize.PayLevel));
		}
		
		// save the file
		try{
			FileOutputStream stream = AppView.GetInstance().getContext().openFileOutput(ItemSize.OPTIONS_FILE, Context.MODE_PRIVATE);
			PrintWriter f = new PrintWriter(stream);
			f.write(options.AsString());
			f.close();
			stream.close();
		} catch (Exception e) {
			AppDelegate.LogError("SaveOptionsData failed");
		}
	}

	/**
	 * When the feature is already running, opens the teepee bonus screen instead. Otherwise arms a
	 * 24-spin feature, which GameTimerTick starts on its next tick through InitializeFeature.
	 */
	void TriggerFeature(){
		if(FeatureActive) GoldenWolfAnimationEnd(0, 0);
		else{
			ActivateFeature = true;
			RemainingSpins = 24;
			LastFeatureSpins[CurrentPlayerID] = 0;
		}
	}

	/**
	 * Closes the Android activity.
	 */
	void ExitGame(){
		AppDelegate.GetInstance().finish();
	}

	/**
	 * Per-window callback of the spider in ReturnToMainMenu; the gamble dialogs, paytable and
	 * reels it keeps are reused by the next game.
	 */
	void RemoveWindow(TWindow window, Object arg){
		// the game's own dialogs, reels and the global timer are kept, any other window is destroyed
		if(SECore.IsChild(RouletteDialog) && RouletteDialog.Equals(window)){}
		else if(SECore.IsChild(DoubleUpDialog) && DoubleUpDialog.Equals(window)){}
		else if(SECore.IsChild(PaytableDialog) && PaytableDialog.Equals(window)){}
		else if(SECore.IsChild(reelSet) && reelSet.Equals(window)){}
		else if(SECore.GlobalTimer.Equals(window)){}
		else SECore.DestroyGameWindow(window);
	}

	
	/**
	 * Closes the second splash and lets the menu timer run again.
	 */
	void CloseSplash2(){
		splash2.SetOpaque(false);
		MainMenuTimer.Enable();
		SECore.DestroyGameWindow(splash2); splash2 = null;
	}

	/**
	 * Shows a full-screen splash whose hotspot at ItemSize.splash2Rect closes it; the menu timer
	 * is disabled meanwhile, so the idle high-score and credits rotation waits.
	 */
	void ShowSplash2(){
		splash2 = SECore.CREATE_GAME_WINDOW("splash2",
			new CSEImage(CSETexture.Get("---")), true);
		splash2.SetBounds(0, 0, 800, 600);
		splash2.AddHotspot(ItemSize.splash2Rect, new SECore.CSEEvent(){
			@Override public void Process() {CloseSplash2();}});
		splash2.SetOpaque(true);
		MainMenuTimer.Disable();
	}


	// *** Main Menu UI methods
	void InitializeMainMenu() {
		// Reset the inactivity timer
		SECore.ResetActivityTimer();
		// Destroy any residual images
		SECore.DestroyGameWindow(GameLogo);
		// On calls from ReturnToMainMenu these fields are already null; nulling them here keeps
		// later code from touching destroyed windows.
		SECore.DestroyGameWindow(Complete25);
		SECore.DestroyGameWindow(Complete50);
		SECore.DestroyGameWindow(Complete75);
		SECore.DestroyGameWindow(Complete100);
		GameLogo = null;
		Complete25 = null;
		Complete50 = null;
		Complete75 = null;
		Complete100 = null;
		// Create the background
		background = SECore.CREATE_ORPHAN_GAME_WINDOW(
				"background", new CSEImage(
						CSETexture.Get("graphics/mainback.jpg"), 0, 0, false));
		background.SetBounds(0, 0, 800, 600);
		SECore.AdoptChild(background, true);
		
		
		// Create the "fade" images
		BackgroundFadeImage = SECore
				.CREATE_ORPHAN_GAME_WINDOW("BackgroundFadeImage",
						new CSEImage(null, 0, 0, false));
		BackgroundFadeImage.SetBounds(0, 0, 800, 600);
		BackgroundFadeDialog = new CSEDialog();
		BackgroundFadeDialog.SetBounds(0, 0, 800, 600);
		BackgroundFadeDialog.SetFadeSpeed(0.03f);
		SECore.AdoptChild(BackgroundFadeDialog);
		BackgroundFadeDialog.AdoptChild(BackgroundFadeImage);
		// Create the buttons
		playButton = new CSEButton();
		// Five 273x68 buttons with no graphic, stacked at x 366 from y 196 to 518, act as click
		// areas over the menu art in mainback.jpg.
		playButton.SetBounds(366, 196, 273, 68);
		playButton.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				PlayClick();
			}
		});
		optionsButton = new CSEButton();
		optionsButton.SetBounds(366, 274, 273, 68);
		optionsButton.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				OptionsClick();
			}
		});
		highScoresButton = new CSEButton();
		highScoresButton.SetBounds(366, 353, 273, 68);
		highScoresButton.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				HighScoresClick();
			}
		});
		helpButton = new CSEButton();
		helpButton.SetBounds(366, 435, 273, 68);
		helpButton.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				HelpClick();
			}
		});
		paytableButton = new CSEButton();
		paytableButton.SetBounds(366, 518, 273, 68);
		paytableButton.SetonClick(new SECore.CSEEvent() {
			@Override
			public void Process() {
				PaytableClick();
			}
		});
		// Create a version label, but don't be tragic about it
		try {
			versionLabel = new CSELabel("");
			versionLabel.SetFont(VerdanaMed, 32);
			versionLabel.SetBounds(20, (int) (SECoreRendering.GetScreenHeight()-40.0f),
					100, 32);
			versionLabel.SetAlignment(CSEFont.Text_AlignLeft);
			versionLabel.SetCaption("v. " + ItemSize.GAME_VERSION);
			SECore.AdoptChild(versionLabel);
		} catch (Exception e1) {
			versionLabel = null;
		}
		SECore.AdoptChild(playButton, true);
		SECore.AdoptChild(optionsButton, true);
		SECore.AdoptChild(highScoresButton, true);
		SECore.AdoptChild(helpButton, true);
		SECore.AdoptChild(paytableButton, true);
		// Create the stars
		CSEFireworks stars = new CSEFireworks();
		SECore.AdoptChild(stars, true);
		stars.GenerateStar(395, 127, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(377, 133, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(372, 60, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(366, 96, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(459, 68, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(493, 49, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(452, 35, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(499, 32, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(416, 214, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(7, 7, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(12, 10, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(34, 26, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(55, 12, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(83, 16, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(241, 15, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(285, 49, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(293, 81, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(309, 89, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(324, 58, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(327, 25, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(345, 13, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(357, 36, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(371, 23, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(379, 48, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(373, 61, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(446, 11, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(481, 25, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(538, 20, 3 + SECore.RANDOM(4.0f), brightStar);
		stars.GenerateStar(310, 18, 6 + SECore.RANDOM(4.0f), brightStar);
		// Pause dialog
		PauseDialog = SECore.CREATE_GAME_WINDOW(
				"PauseDialog", new CSEDialog(), true);
		PauseDialog.SetBounds(200, 250, 400, 100);
		PauseBack = SECore.CREATE_GAME_WINDOW("PauseBack",
				new CSEImage(), true);
		PauseBack.SetBounds(0, 0, 400, 100);
		PauseBack.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		PauseBack.SetBackgroundRect(new TRect(200, 250, 600, 350));
		PauseBack.SetBackgroundColor(0.6f, 0, 0, 0);
		PauseLabel = SECore.CREATE_GAME_WINDOW("PauseLabel",
				new CSELabel(), true);
		PauseLabel.SetFont(VerdanaMed, 48);
		PauseLabel.SetBounds(0, 0, 400, 60);
		PauseLabel.SetAlignment(CSEFont.TextAlignment.kVAlignCenter.getValue()
				| CSEFont.TextAlignment.kHAlignCenter.getValue());
		PauseLabel.SetCaption(SECore.GET_STRING("pauseTitle"));
		PauseLabel.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		PauseLabel.SetCaptionAutoFormat(false);
		PauseText = SECore.CREATE_GAME_WINDOW("PauseText",
				new CSELabel(), true);
		PauseText.SetFont(VerdanaMed, 24);
		PauseText.SetBounds(0, 50, 400, 50);
		PauseText.SetAlignment(CSEFont.TextAlignment.kVAlignCenter.getValue()
				| CSEFont.TextAlignment.kHAlignCenter.getValue());
		PauseText.SetCaption(SECore.GET_STRING("pauseText"));
		PauseText.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
		PauseText.SetCaptionAutoFormat(false);
		PauseBack.AdoptChild(PauseLabel);
		PauseBack.AdoptChild(PauseText);
		PauseDialog.AdoptChild(PauseBack);
		PauseDialog.Disable();
		ShowMainMenu();
		// Show any slicedialogs
		if (SECore.IsChild(SlicedDialog))
			SlicedDialog.BringToFront();
	}


	/**
	 * Leaves a game for the menu. During a feature it first folds the current feature's spins into
	 * the average; then it banks the win, clears global events and audio, hides the gamble
	 * dialogs, destroys every other screen window through RemoveWindow, disables the reels and
	 * rebuilds the menu.
	 */
	void ReturnToMainMenu() {
		// Update feature stats
		if (FeatureActive) {
			// Running mean of spins per feature: with an average of 10 over 2 earlier features and
			// 16 spins this time (FeaturesPlayed now 3), the result is (10 * 2 + 16) / 3 = 12.
			AverageFeatureSpins[CurrentPlayerID] = (AverageFeatureSpins[CurrentPlayerID]
					* (FeaturesPlayed[CurrentPlayerID] - 1) + CurrentFeatureSpins)
					/ FeaturesPlayed[CurrentPlayerID];
		}
		// Add winnings to the score
		Score[CurrentPlayerID] += Winnings.value;
		SessionWins[CurrentPlayerID] += Winnings.value;
		Winnings.value = 0;
		FeatureActive = false;
		// Clear events
		SECore.EmptyGlobalEvents();
		// Stop all sounds and music
		SESound.StopAllMusic();
		SESound.StopAllSounds();
		// Disable dialogs
		RouletteDialog.Disable();
		DoubleUpDialog.Disable();
		// Free game elements
		// Remove all children from all windows
		CSEWindowSpider spider = new CSEWindowSpider();
		// Walks the children of the screen window, handing each one to RemoveWindow.
		spider.Caller = TPlatform.GetInstance().GetWindowManager().GetScreen();
		spider.OnProcess = new SECore.CSEWindowEvent() {
			@Override
			public void Process(TWindow window, Object caller) {
				RemoveWindow(window, caller);
			}
		};
		TPlatform.GetInstance().GetWindowManager().GetScreen()
				.ForEachChild(spider, false);
		// Disable the reelset
		reelSet.Disable();
		// Back to menu
		validPaylineCount = 0;
		// GameTimer and MultiplierLabel were destroyed with the other windows, so their references
		// are dropped.
		GameTimer = null;
		MultiplierLabel = null;
		InitializeMainMenu();
	}


	/**
	 * Second phase of a walk: once the start animation ends, switches to the looping walk sprite
	 * and starts moving along the path.
	 */
	void WalkingIndianStarted() {
		WalkingIndian.SetTrajectorySpeed(0.001f);
		WalkingIndian.SetAnimationSpeed(0.35f);
		WalkingIndian.SetGraphic(IndianWalkMove, ItemSize.INDIAN_FRAME_WIDTH, ItemSize.INDIAN_FRAME_HEIGHT);
		WalkingIndian.SetAnimation(true, true);
	}


	/**
	 * Plays the start-up animation once in place, turning the walker round first, and chains
	 * WalkingIndianStarted to its end. WalkStopRefTime is zeroed so the timers do not restart a
	 * walk in progress.
	 */
	void StartWalkingIndian() {
		if (WalkingIndian != null) {
			// Get the indian in motion
			WalkingIndian.Flip_X();
			WalkingIndian.BringToFront();
			WalkingIndian.SetTrajectorySpeed(0);
			WalkingIndian.SetAnimationSpeed(0.75f);
			WalkingIndian.SetGraphic(IndianWalkStart, ItemSize.INDIAN_FRAME_WIDTH, ItemSize.INDIAN_FRAME_HEIGHT);
			WalkingIndian.SetAnimation(true, false);
			WalkingIndian.SetOnAnimationEnd(new SECore.CSEEvent() {
				@Override
				public void Process() {
					WalkingIndianStarted();
				}
			});
			WalkStopRefTime = 0;
		}
	}


	/**
	 * Final phase: plays the stop animation once and records when it happened; the menu and game
	 * timers call StartWalkingIndian again 2000 ms later.
	 */
	void WalkingIndianStopped() {
		WalkingIndian.SetAnimationSpeed(0.75f);
		WalkingIndian.SetGraphic(IndianWalkStop, ItemSize.INDIAN_FRAME_WIDTH, ItemSize.INDIAN_FRAME_HEIGHT);
		WalkingIndian.SetAnimation(true, false);
		WalkingIndian.SetOnAnimationEnd(null);
		WalkStopRefTime = (int) TPlatform.GetInstance().Timer();
	}


	/**
	 * Called on each trajectory step: halts the walker, lets the current walk cycle finish, then
	 * chains WalkingIndianStopped.
	 */
	void StopWalkingIndian() {
		if (WalkingIndian != null) {
			WalkingIndian.SetTrajectorySpeed(0);
			WalkingIndian.SetAnimationSpeed(1.25f);
			WalkingIndian.SetAnimationLooping(false);
			WalkingIndian.SetOnAnimationEnd(new SECore.CSEEvent() {
				@Override
				public void Process() {
					WalkingIndianStopped();
				}
			});
		}
	}


	/**
	 * Starts the menu music and the menu timer, creates the walker that paces along the bottom
	 * edge at y 595, and fades the menu in over 2000 ms. The walk cycles: start, walk, stop at a
	 * trajectory step, wait two seconds, turn round and start again.
	 */
	void ShowMainMenu() {
		// Stop sound effects
		SESound.StopMusic("music/featuremusic.ogg");
		SESound.StopMusic("music/ghmusic.ogg");
		SESound.StopAllSounds();
		SESound.PlayMusic("music/menumusic.ogg");
		MainMenuTimer = new CSETimer();
		MainMenuTimer.SetOnTickEvent(new SECore.CSEEvent() {
			@Override
			public void Process() {
				MainMenuTimerTick();
			}
		});
		SECore.AdoptChild(MainMenuTimer);
		WalkingIndian = SECore.CREATE_ORPHAN_GAME_WINDOW(
				"WalkingIndian", new CSEImage(IndianWalkStart, ItemSize.INDIAN_FRAME_WIDTH, ItemSize.INDIAN_FRAME_HEIGHT, false));
		SECore.AdoptChild(WalkingIndian, true);
		WalkingIndian.SetBounds(50, 0, 53, 100);
		WalkingIndian.SetShadow(true, 0.5f, 6, 4);
		CSEShape WalkShape = new CSEShape();
		// Two segments along the same line, out and back, form the walker's path.
		SECore.fSegment segment1 = new SECore.fSegment(new TVec2(15.0f, 595.0f),
				new TVec2(785.0f, 595.0f));
		SECore.fSegment segment2 = new SECore.fSegment(new TVec2(785.0f, 595.0f),
				new TVec2(15.0f, 595.0f));
		WalkShape.AddSegment(segment1);
		WalkShape.AddSegment(segment2);
		WalkingIndian.SetTrajectory(WalkShape);
		WalkingIndian.SetTrajectoryOffset(12);
		WalkingIndian.SetTrajectorySpeed(0);
		WalkingIndian.SetOnTrajectoryStep(new SECore.CSEEvent() {
			@Override
			public void Process() {
				StopWalkingIndian();
			}
		});
		WalkingIndian.Flip_X();
		StartWalkingIndian();
		CSEDialog MenuFadeIn = new CSEDialog();
		MenuFadeIn.SetBounds(0, 0, 800, 600);
		SECore.AdoptChild(MenuFadeIn);
		MenuFadeIn.FadeBackground(0.0f, 1.0f);
		MenuFadeIn
				.SetAutoExpireInterval(2000);
		// The multiplier label belongs to a finished game.
		MultiplierLabel = null;
		StartupSlices = false;
	}


	/**
	 * Rebuilds the paytable over the current reel set. The dialog starts above the screen at y
	 * -600 and slides down when PaytableClick pops it in. Each SetSymbol places one symbol's
	 * entry; the boolean is true only for 5 and 8, the scatter and wildcard.
	 */
	void InitializePaytable() {
		SECore.DestroyGameWindow(PaytableDialog);
		PaytableDialog = null;
		// Setup the paytable
		Paytable = new CSEPaytable();
		Paytable.SetReelSet(reelSet);
		Paytable.SetBackgroundImage(CSETexture.Get("graphics/paytable.jpg"));
		Paytable.SetFont(VerdanaMed, 20.0f, new TColor32(255, 255, 255, 255));
		Paytable.SetSymbolSize(98, 98);
		Paytable.SetHotspot(385, 545, 539, 582);
		Paytable.SetBounds(0, 0, 800, 600);
		PaytableDialog = SECore.CREATE_GAME_WINDOW(
				"PaytableDialog", new CSEDialog(), true);
		PaytableDialog.SetBecomeOpaque(true);
		PaytableDialog.SetBounds(0, -600, 800, 600);
		PaytableDialog.SetPopupSpeed(35);
		PaytableDialog
				.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		Paytable.SetSymbol(2, 561, 395, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(10, 561, 480, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(7, 561, 307, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(3, 532, 221, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(4, 29, 395, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(5, 407, 100, true, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(6, 29, 221, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(8, 194, 100, true, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(11, 29, 307, false, CSEFont.Text_AlignRight);
		Paytable.SetSymbol(12, 29, 480, false, CSEFont.Text_AlignRight);
		PaytableDialog.AdoptChild(Paytable);
		Paytable.Enable();
		// A blank image carrying a 124x36 hotspot at (251, 546) that opens the rules from the
		// paytable.
		CSEImage emptyImage = new CSEImage();
		PaytableDialog.AdoptChild(emptyImage);
		emptyImage.SetBoundsRect(251, 546, 375, 582);
		TRect rulesRect = new TRect(0, 0, 124, 36);
		emptyImage.AddHotspot(rulesRect, new SECore.CSEEvent() {
			@Override
			public void Process() {
				HelpClick();
			}
		});
		// Kept disabled until PaytableClick; Symbol6Callback and Symbol6FeatureCallback read
		// IsEnabled to tell a paytable query from a real spin.
		PaytableDialog.Disable();
		Paytable.SetOnClickEvent(new SECore.CSEEvent() {
			@Override
			public void Process() {
				RemovePaytable();
			}
		});
	}

	
	/**
	 * Builds the card double-up game in a dialog that slides in from above. It also opens the
	 * binary data file and leaves scoreFile open after DoubleUp reads its part, for
	 * InitializeRoulette to continue. If opening or reading fails, the stream is closed, scoreFile
	 * is set to null and the saved statistics are skipped.
	 */
	void InitializeDoubleUp()
	{
		DoubleUpDialog = new CSEDialog ();
		DoubleUpDialog.SetBecomeOpaque(true);
		DoubleUpDialog.SetBounds(0, -600, 800, 600);
		DoubleUpDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		DoubleUpDialog.SetPopupSpeed(35);
		DoubleUpDialog.Disable();						// Start with dialog hidden
		DoubleUp = new CSEDouble ();
		DoubleUp.SetBackgroundImage(CSETexture.Get("graphics/doubleback.jpg"));
		DoubleUp.SetDisplayImage(CSETexture.Get("graphics/card.png"), 0, 0);
		DoubleUp.SetRedImage(CSETexture.Get("graphics/choose_red.png"), ItemSize.DOUBLEUP_RED, 0);
		DoubleUp.SetBlackImage(CSETexture.Get("graphics/choose_black.png"), ItemSize.DOUBLEUP_BLACK, 0);
		DoubleUp.SetHeartsImage(CSETexture.Get("graphics/choose_hearts.png"), ItemSize.DOUBLEUP_SUIT, 0);
		DoubleUp.SetDiamondsImage(CSETexture.Get("graphics/choose_diamonds.png"), ItemSize.DOUBLEUP_SUIT, 0);
		DoubleUp.SetClubsImage(CSETexture.Get("graphics/choose_clubs.png"), ItemSize.DOUBLEUP_SUIT, 0); 
		DoubleUp.SetSpadesImage(CSETexture.Get("graphics/choose_spades.png"), ItemSize.DOUBLEUP_SUIT, 0);
		DoubleUp.SetTurnHeartsImage(CSETexture.Get("graphics/turn_hearts.png"), ItemSize.DOUBLEUP_CARD_WIDTH, ItemSize.DOUBLEUP_CARD_HEIGHT);
		DoubleUp.SetTurnDiamondsImage(CSETexture.Get("graphics/turn_diamonds.png"), ItemSize.DOUBLEUP_CARD_WIDTH, ItemSize.DOUBLEUP_CARD_HEIGHT);
		DoubleUp.SetTurnClubsImage(CSETexture.Get("graphics/turn_clubs.png"), ItemSize.DOUBLEUP_CARD_WIDTH, ItemSize.DOUBLEUP_CARD_HEIGHT);
		DoubleUp.SetTurnSpadesImage(CSETexture.Get("graphics/turn_spades.png"), ItemSize.DOUBLEUP_CARD_WIDTH, ItemSize.DOUBLEUP_CARD_HEIGHT);
		DoubleUp.SetHistoryImage(CSETexture.Get("graphics/history.png"), ItemSize.DOUBLEUP_HISTORY_WIDTH, ItemSize.DOUBLEUP_HISTORY_HEIGHT);
		DoubleUp.SetNoHistoryImage(CSETexture.Get("graphics/card_small.png"));
		DoubleUp.SetExitImage(CSETexture.Get("graphics/exitgamble.png"), ItemSize.DOUBLEUP_EXIT_WIDTH, 0);			
		
		DoubleUp.SetFont(VerdanaMed, 32);
		DoubleUp.SetOnDisableEvent(new SECore.CSEEvent ()
		{
			public void Process ()
			{
				DisableDoubleUp();
			}
		});
		
		// Bound to the player who is current at build time; these counters are then shown on the
		// statistics screen.
		DoubleUp.SetWinTrackingVariables(DoubleupsWon[CurrentPlayerID], DoubleupsLost[CurrentPlayerID]);
		DoubleUp.SetSounds("sounds/doubleupwon.ogg", "sounds/doubleuplost.ogg", "sounds/buttonpress.ogg", "sounds/chip15.ogg");
		
		// Set up our data file
		try
		{
			scoreFile = new DataInputStream(AppView.GetInstance().getContext().openFileInput(ItemSize.DATA_FILE));
			DoubleUp.LoadResultsFromFile(scoreFile);
		} catch (Exception e) {
			// A partly read stream is closed and dropped, so InitializeRoulette skips the
			// statistics.
			try { if (scoreFile != null) scoreFile.close(); } catch (Exception c) {}
			scoreFile = null;
		}
		SECore.AdoptChild(DoubleUpDialog);	
		DoubleUpDialog.AdoptChild(DoubleUp);
		DoubleUpDialog.Disable();
	}


	/**
	 * Speaks the roulette number from voice files in at most two parts: 27 plays 20.ogg and, 650
	 * ms later, 7.ogg; 34 plays 30.ogg then 4.ogg; exactly 30 plays one file; up to 20 plays the
	 * number's own file.
	 */
	void PlayRouletteSounds()
	{
		if (Roulette.GetLastNumber() >= 30)
		{
			if (Roulette.GetLastNumber() > 30)
				SECore.RegisterGlobalEvent(new SECore.FncPointer<PlayNextSoundPart>() {}.GetInstance(), 650, false);
			SESound.PlaySoundFX("sounds/voice/" + "30" + ".ogg");
		} else
		if (Roulette.GetLastNumber() > 20)
		{
			SECore.RegisterGlobalEvent(new SECore.FncPointer<PlayNextSoundPart>() {}.GetInstance(), 650, false);
			SESound.PlaySoundFX("sounds/voice/" + "20" + ".ogg");
		} else
			SESound.PlaySoundFX("sounds/voice/" + Roulette.GetLastNumber() + ".ogg");
	}

	
	/**
	 * Second half of the spoken number, the part above 20 or 30.
	 */
	void mPlayNextSoundPart()
	{
		if (Roulette.GetLastNumber() > 30)
			SESound.PlaySoundFX("sounds/voice/" + (Roulette.GetLastNumber() - 30) + ".ogg");
		else
		if (Roulette.GetLastNumber() > 20)
			SESound.PlaySoundFX("sounds/voice/" + (Roulette.GetLastNumber() - 20) + ".ogg");
	}

	
	/**
	 * Static event class so it can be registered through SECore.FncPointer by type; Process
	 * forwards to the shared instance m.
	 */
	public static class PlayNextSoundPart extends SECore.CSEEvent
	{
		public void Process()
		{
			m.mPlayNextSoundPart();
		}
	}

	
	
	/**
	 * Builds the roulette game and its sliding dialog and finishes reading the data file that
	 * InitializeDoubleUp opened. The statistics are read only when Roulette's own record loads, in
	 * the order SaveGameData wrote them; a read error stops reading and keeps what was read so
	 * far, and the stream is always closed.
	 */
	void InitializeRoulette()
	{			
		Roulette = new CSERealRoulette();
		Roulette.SetBounds(0, 0, 800, 600);
		Roulette.SetOnSpinEnd(new SECore.CSEEvent () {
			public void Process() {
				PlayRouletteSounds();
			}
		});
		Roulette.SetFont(VerdanaMed);
		Roulette.SetBigFont(VerdanaBig);
		Roulette.SetOnDisableEvent(new SECore.CSEEvent ()
		{
			public void Process ()
			{
				DisableRoulette();
			}
		});
		
		Roulette.SetWinTrackingVariables(DoubleupsWon[CurrentPlayerID], DoubleupsLost[CurrentPlayerID]);

		// Without the data file the statistics keep their initial zeros.
		if (scoreFile != null)
		{
			try
			{
				// Set up our data file
				if (Roulette.LoadResultsFromFile(scoreFile)) {
					// Pull out data if we have access to previous slot data
					for (int i = 0; i != GamesPlayed.length; i++)
						GamesPlayed[i] = scoreFile.readLong();
					for (int i = 0; i != FeaturesPlayed.length; i++)
						FeaturesPlayed[i] = scoreFile.readLong();
					for (int i = 0; i != AverageFeatureSpins.length; i++)
						AverageFeatureSpins[i] = scoreFile.readLong();
					for (int i = 0; i != LastFeatureSpins.length; i++)
						LastFeatureSpins[i] = scoreFile.readLong();
					for (int i = 0; i != HistoricalWin.length; i++)
						HistoricalWin[i] = scoreFile.readFloat();
					for (int i = 0; i != DoubleupsWon.length; i++)
						DoubleupsWon[i].value = scoreFile.readLong();
					for (int i = 0; i != DoubleupsLost.length; i++)
						DoubleupsLost[i].value = scoreFile.readLong();
					for (int i = 0; i != LargestWin.length; i++)
						LargestWin[i] = scoreFile.readFloat();
					for (int i = 0; i != LargestFeatureWin.length; i++)
						LargestFeatureWin[i] = scoreFile.readFloat();
					for (int i = 0; i != BetAmount.length; i++)
						BetAmount[i] = scoreFile.readFloat();
					// The jackpot follows all the arrays, matching SaveGameData.
					WampumJackpot = scoreFile.readFloat();
					// Recapture old bet amount if it happens to be too high...
					BetAmount[CurrentPlayerID] = Math.min(BetAmount[CurrentPlayerID], 
							ItemSize.MaxBet[ItemSize.PayLevel]);
				}
			} catch (Exception e) {
			} finally {
				try { scoreFile.close(); } catch (Exception c) {}
			}
		}				
		
		// Since the roulette level is just a dialog, we provide a second layer of structure
		// so that the entire dialog can be more easily animated.
		RouletteDialog = new CSEDialog ();
		RouletteDialog.SetBecomeOpaque(true);
		RouletteDialog.SetBounds(0, -600, 800, 600);
		RouletteDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		RouletteDialog.SetPopupSpeed(35);
		SECore.AdoptChild(RouletteDialog);
		RouletteDialog.AdoptChild(Roulette);
		RouletteDialog.Disable();				// Initally the dialog should be hidden
	}


	
	/**
	 * Swaps the menu for the game screen: destroys the walker and menu buttons, resets all round
	 * state, builds controls, labels, payline tabs, reels and paytable afresh, fades in over 2000
	 * ms and adds the options corner hotspot.
	 */
	void ShowGameScreen()
	{								
		SECore.DestroyGameWindow(WalkingIndian);
		WalkingIndian = null;
			SESound.StopMusic("music/menumusic.ogg");
			background.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));
			background.SetBounds(0, 0, 800, 600);
			SECore.DestroyGameWindow(playButton);
			playButton = null;

			SECore.DestroyGameWindow(optionsButton);
			optionsButton = null;

			SECore.DestroyGameWindow(highScoresButton);
			highScoresButton = null;

			SECore.DestroyGameWindow(helpButton);
			helpButton = null;
			
			SECore.DestroyGameWindow(paytableButton);
			paytableButton = null;

			SECore.DestroyGameWindow(MainMenuTimer);
			MainMenuTimer = null;
			
			SECore.DestroyGameWindow(versionLabel);
			versionLabel = null;

			// Reset state of all variables
			FeatureActive = false;
			ActivateFeature = false;
			AutoPlay = false;
			featureStarted = 0;
			FeatureStep = 0;
			FeatureStopped = 0;
			Winnings.value = 0;
			validPaylineCount = 0;
			CanEnable = false;
			ReelsWild = false;
			WinMultiplier = 1.0f;

			// Load the game screen
			LoadGameScreen();
			InitializeGameLabels();
			InitializeGameMenu();
			InitializePaylineButtons();
			InitializeReelSet();
			InitializePaytable();
			
			CSEDialog GameFadeIn = new CSEDialog ();
			GameFadeIn.SetBounds(0, 0, 800, 600);
			SECore.AdoptChild(GameFadeIn);
			GameFadeIn.FadeBackground(0.0f, 1.0f);
			GameFadeIn.SetAutoExpireInterval(2000);

			// Options hotspot in the top-left corner
			background.AddHotspot(new TRect (0,0,100,100), new SECore.CSEEvent () {
				public void Process()
				{
					OptionsClick();
				}
			});

	}
	

	
	
	/**
	 * Modal particles tracing the dreamcatcher path for the feature intro; GameTimerTick holds the
	 * intro while featureFX is still a child.
	 */
	void ShowFeatureFX ()
	{
		// Setup the position and shape of our fireworks
		featureFX = new CSEFireworks ();
		SECore.AdoptChild(featureFX);

		featureFX.SetModal(true);
		
		TVec2 position = new TVec2 ();
		
		CSEShape featureShape = new CSEShape ();
		featureShape.LoadFromFile("resources/dreamcatcher.path");

		featureFX.GeneratePathFollower(position, 50, particleGraphic, featureShape).SetMaxParticles(150);
	}


	void PlayTileSound ()
	{
		SESound.PlaySoundFX("sounds/tilesound.ogg");
	}

	
	/**
	 * Starts the free-spins feature on the tick after ActivateFeature is set. It grows the jackpot
	 * by this win, counts the feature, creates the multiplier and jackpot labels, starts the
	 * walker, cross-fades to the feature backdrop, shows the intro screen and fireworks, forces
	 * autoplay on and sets FeatureStep to 1.
	 */
	void InitializeFeature ()
	{
		LastFeatureSpins[CurrentPlayerID] = 0;
		CurrentFeatureSpins = 0;
				
		// Saves autoplay so DeactivateFeature can restore it.
		AutoplayWasDown = AutoPlay;
		
		// The trigger spin's win feeds the jackpot by the pay level's JackpotFactor, capped at
		// ItemSize.MaxJackpot.
		WampumJackpot += ItemSize.JackpotFactor[ItemSize.PayLevel] * Winnings.value;
		WampumJackpot = Math.min (ItemSize.MaxJackpot, WampumJackpot);
		
		// First, switch off all win music
		for (int i = 0; i != ItemSize.WIN_MUSIC_COUNT; i++)
		{
			SESound.StopMusic(WinMusic[i]);
		}

		SESound.PlaySoundFX("sounds/wolf.ogg");
		SESound.PlaySoundFX("sounds/bell.ogg");
		SESound.PlayMusic("music/featuremusic.ogg");
		
		FeaturesPlayed[CurrentPlayerID]++;
		
		// Create a multiplier label, which will be used to show the multiplier that we use in feature game		
		MultiplierLabel = new CSELabel (SECore.GET_STRING("wins") + " 1");
		MultiplierLabel.SetFont(VerdanaMed, 24);
		MultiplierLabel.SetBounds(543, ItemSize.ReelsetRect.y1 - 30, 200, 50);
		MultiplierLabel.SetColor(1.0f, 1.0f, 0.0f, 0.0f);
		MultiplierLabel.SetAlignment(CSEFont.Text_AlignRight);
		
		JackpotLabel = new CSELabel ("0");
		JackpotLabel.SetFont(VerdanaMed, 28);
		JackpotLabel.SetBoundsRect(621, 36, 772, 62);
		JackpotLabel.SetAlignment(CSEFont.TextAlignment.kHAlignLeft.getValue() | CSEFont.TextAlignment.kVAlignTop.getValue());
		JackpotLabel.SetCaptionAutoFormat(true);
		JackpotLabel.SetShadow(true, 1.0f, 0.5f);
		
		SECore.AdoptChild(MultiplierLabel, false);
		SECore.AdoptChild(JackpotLabel, false);
		
		FreeGamesLabel.SetCaption(RemainingSpins + " " + SECore.GET_STRING("freeGames"));
		WinMultiplier = 2.0f;									// Begins at two first time through
		MultiplierLabel.SetCaption(SECore.GET_STRING("wins") + " " + (int)WinMultiplier);
		
		JackpotLabel.SetCaption(WampumJackpot);
		
		WinningsCounter.SetTargetValue (WinningsCounter.GetTargetValue(), 25.0f);

		WalkingIndian = SECore.CREATE_ORPHAN_GAME_WINDOW("WalkingIndian", new CSEImage ( IndianWalkStart, ItemSize.INDIAN_FRAME_WIDTH, ItemSize.INDIAN_FRAME_HEIGHT, false));
		SECore.AdoptChild(WalkingIndian);
		WalkingIndian.SetBounds(50, 0, 53, 100);
		WalkingIndian.SetShadow(true, 0.5f, 6, 4);
  
			// Create path to walk on
			CSEShape WalkShape = new CSEShape ();
			// Reel mode 2 uses the rounded path, any other mode the square one.
			if (CurrentReelMode == 2)
				WalkShape.LoadFromFile("resources/indianwalkrounded.path");
			else
				WalkShape.LoadFromFile("resources/indianwalksquare.path");
			WalkingIndian.SetTrajectory(WalkShape);
			WalkingIndian.SetTrajectoryOffset(12.0f);
			WalkingIndian.SetTrajectorySpeed(0);
			WalkingIndian.SetOnTrajectoryStep(new SECore.CSEEvent()
			{
				public void Process() 
				{
					StopWalkingIndian();
				}
			});
		
		WalkingIndian.Flip_X();
		StartWalkingIndian();
		
		// The new backdrop goes underneath and the old one into the fade image, which then fades
		// out.
		background.SetGraphic(CSETexture.Get("graphics/gamebg-feature.jpg"));
		
		BackgroundFadeImage.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));
		BackgroundFadeDialog.Enable();
		BackgroundFadeDialog.SetAlpha(1.0f);
		BackgroundFadeDialog.FadeOut();
		
		TRect screenArea = new TRect (0, 0, 800, 600);
		
		SECore.DestroyGameWindow(FeatureScreen);
		FeatureScreen = SECore.CREATE_GAME_WINDOW("FeatureScreen", new CSEImage (), true);
		FeatureScreen.SetGraphic(CSETexture.Get("graphics/dmfeature3.png"));
		FeatureScreen.SetBounds(90, 165, 620, 270);
		// The hotspot covers the full 800x600 area although the image is smaller, so any tap goes
		// to FeatureScreenClick, which ignores it while the intro fireworks run.
		FeatureScreen.AddHotspot (screenArea, new SECore.CSEEvent () {
			public void Process() {
				FeatureScreenClick();
			}
		});
		FeatureScreen.SetModal(true);
		FeatureScreen.SetBackgroundColor(0.5f);
		FeatureScreen.SetAutoDelete();
				
	
		ShowFeatureFX ();
		
		// Turns autoplay on through AutoplayClick while FeatureActive is still false, which may
		// start a spin, then sets the button's normal and hover frames to 0.
		if (AutoPlay == false) {
			AutoplayClick();
			autoplayButton.SetNormalID(0);
			autoplayButton.SetMouseoverID(0);
		}
		
		ActivateFeature = false;
		FeatureActive = true;
		FeatureStep = 1;
		
		FreeGamesLabel.SetFont(VerdanaMed, 28);
		FreeGamesLabel.SetBounds(0, ItemSize.ReelsetRect.y1 - 40, 800, 50);

		// Start of the intro delay; GameTimerTick calls FeatureScreenClick 3000 ms after the
		// fireworks finish.
		featureStarted = (int)TPlatform.GetInstance().Timer();
	}

	
	/**
	 * Ends the totem pick after a losing head: sets FeatureStep 3 with its timestamp, stops clicks
	 * on the reels, fades out the eye fires, greys out the heads not picked and lets the selection
	 * sparkles finish. GameTimerTick calls DeactivateFeature 4000 ms later.
	 */
	void FeatureLost ()
	{
		FeatureStopped = TPlatform.GetInstance().Timer();			
	    FeatureStep = 3;

		reelSet.SetOnClickEvent(null);
	    
	    for (int i = 0; i < TotemEyes.GetEmitterCount(); ++i)
	    	TotemEyes.GetEmitter(i).KillSlowly();
	    TotemEyes = null;
	    
	    // Replace every symbol 16 still on the reels with symbol 19
	    for (int i = 0; i != reelSet.GetReelCount(); ++i)
	    {
	    	for (int j=0; j != reelSet.GetVisibleSymbols(); ++j)
	    	{
	    		if (reelSet.GetSymbolID(i, j) == 16)
	    			reelSet.SetReelItem(i, j, 19);
	    	}
	    }
	    // No payline animation runs while the feature winds down.
	    validPaylineCount = 0;
	    ReelsWild = false;
			
	    // Let the head selection effects run out
		for (int i = 0; i < IndianHeadSelectionFX.GetEmitterCount(); i++) {
			IndianHeadSelectionFX.GetEmitter(i).SetSingleShot();
		}
		
	    // Finishes the win count at once, so the feature end only waits on the 4000 ms delay.
	    WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
	}

	

	
	/**
	 * Decides a picked golden head once its reveal animation ends. headsTurned counts cells no
	 * longer holding the golden head, that is, heads already revealed. On the first pick it is 0
	 * and the head wins when (int)RANDOM(NonFirstGoldHeadOdds) is 0; on later picks it wins when
	 * RANDOM(GoldHeadOdds) is below 67. A win turns the cell into symbol 18, triples Winnings and
	 * re-enables clicks; a loss turns it into 17 and ends the pick.
	 */
	void ChooseFeatureEndTotem (int ReelID, int SymbolID)
	{
		boolean ChooseGood = false;

		int headsTurned = 0;
		for (int i = 0; i != reelSet.GetReelCount(); ++i)
		{
			for (int j=0; j != reelSet.GetVisibleSymbols(); ++j)
			{
				if (reelSet.GetSymbolID(i, j) != 16)
					++headsTurned;
			}
		}

		// Decide at random whether the picked head wins
		ChooseGood = (int)SECore.RANDOM(headsTurned + ItemSize.NonFirstGoldHeadOdds[ItemSize.PayLevel]) == 0;
		
		// Once heads have been turned, the gold head odds decide instead
		if (headsTurned != 0) {
			ChooseGood = SECore.RANDOM(ItemSize.GoldHeadOdds[ItemSize.PayLevel]) < 67.0f;
		}
		
		if (!ChooseGood)
		{
			reelSet.SetReelItem(ReelID, SymbolID, 17);
			FeatureLost ();
		}
		else
		{
			SESound.PlaySoundFX(GoldenHeadSounds[3]);
			SESound.PlaySoundFX("sounds/chime_7.ogg");
			reelSet.SetReelItem(ReelID, SymbolID, 18);
			// A feature total of 400 becomes 1200, and each further good pick triples it again.
			Winnings.value *= 3;
			WinningsCounter.SetTargetValue(Winnings.value, 50f);
			
			LargestFeatureWin[CurrentPlayerID] = Math.max(
					LargestFeatureWin[CurrentPlayerID], Winnings.value);
			reelSet.SetOnClickEvent(new SECore.CSEMouseEvent()
			{
				public void Process(TPoint clickLoc, boolean buttonDown) 
				{
					ReelSetFeatureOnClick(clickLoc, buttonDown);
				}
			});
		}
		
		reelSet.SetReelItemAnimation(ReelID, SymbolID, true, false);
		reelSet.SetAnimationLoop(ReelID, SymbolID, false);
		// Clears the golden head's animation-end handler, so other heads finishing do not call
		// this again.
		reelSet.SetOnAnimationEnd(16, null);
	}

	
	/**
	 * Global-event form of mActivateTheGameTimer, used to resume the game after the high-score
	 * popup.
	 */
	public static class ActivateTheGameTimer extends SECore.CSEEvent
	{
			@Override
			public void Process() {
				 m.mActivateTheGameTimer();
			}
		}


	/**
	 * Runs when the fireball reaches the picked head: starts its reveal animation with
	 * ChooseFeatureEndTotem as the end handler, then lets that head's selection sparkle expire.
	 */
	void FireballCompleted(CSEEmitter emitter) {
		reelSet.SetReelItemAnimation(currentReelID, currentSymbolID, true, false);
		reelSet.SetAnimationLoop(currentReelID, currentSymbolID, false);
		reelSet.SetOnAnimationEnd(16, new SECore.CSEAnimationEvent()
		{
			public void Process(int reelID, int symbolID)
			{
				SlotsGame.this.ChooseFeatureEndTotem(reelID, symbolID);
			}
		});

		// Count the non-golden-head symbols before the selected one to find its emitter index
		int offset = 0;
		for(int i=0;i<currentSymbolID*reelSet.GetReelCount()+currentReelID;i++)
			if(reelSet.GetSymbolID(i%reelSet.GetReelCount(),i/reelSet.GetReelCount())!=16)
			    offset++;

		// Five reels, reel 2, row 1: row-major position 1 * 5 + 2 = 7; with one revealed head
		// before it, the emitter is 6. A null result leaves nothing to stop.
		CSEEmitter fireEmitter=IndianHeadSelectionFX.GetEmitter(currentSymbolID*reelSet.GetReelCount()+currentReelID-offset);
		if(fireEmitter!=null)
			fireEmitter.SetSingleShot();
	}

	
	// mouse detector
	void ReelSetFeatureOnClick(TPoint mousePos, boolean mouseDown)
	{
			    	// Both real taps and the inactivity timer come through here; either clears
			    	// AutoplayFeature, and the timer sets it back right after.
			    	AutoplayFeature = false;
					reelSet.ClientToScreen(mousePos);

					TPoint reelPos=new TPoint();
					reelSet.GetSymbolAtXY(mousePos.x, mousePos.y, reelPos);
					currentReelID=reelPos.x;
					currentSymbolID=reelPos.y;
					// Only unrevealed golden heads, symbol 16, can be picked; other taps do
					// nothing.
					if(reelSet.GetSymbolID(currentReelID,currentSymbolID)==16)
					{
						// A fireball from the totem eyes at (82, 61) to the head's centre, with a
						// random step count of at least 3.
						int maxSteps=((int)SECore.RANDOM(4.0f))+3;

						TVec2 offset=new TVec2();

						TVec2 start=new TVec2(82.0f, 61.0f); 
						TVec2 end=new TVec2();
						reelSet.GetSymbolCenter(currentReelID,currentSymbolID,end);

						SESound.PlaySoundFX(GoldenHeadSounds[2]);
						CSEEmitter fireball=TotemEyes.GenerateFireball(offset,start,end,32.0f,sparksGraphic,maxSteps);
						fireball.SetOnTrajectoryCompletion(new SECore.CSEEmitterEvent() {
							public void Process(CSEEmitter emitter)
							{
								SlotsGame.this.FireballCompleted(emitter);
							}
						});

						// Detaches the click handler so only one pick is in flight;
						// ChooseFeatureEndTotem attaches it again after a win.
						reelSet.SetOnClickEvent(null);
					}
	}

	
	/**
	 * Animation-end handler of every golden head, so it runs once per head as they finish
	 * appearing. Each call attaches the pick handler and resets the inactivity clock; the first
	 * call also builds one sparkle emitter per cell in row-major order. Path files are named by
	 * reel, row and reel count, e.g. IndianHead_2_1_5reels.path for reel 2, row 1 with five reels.
	 */
	void InitializeHeadFX(int reelID, int symbolID)
	{
        reelSet.SetOnClickEvent(new SECore.CSEMouseEvent()
        {
        	public void Process(TPoint mousePos, boolean buttonDown)
        	{
        		SlotsGame.this.ReelSetFeatureOnClick(mousePos, buttonDown);
        	}
        });
        SECore.ResetActivityTimer();

        if(!SECore.IsChild(IndianHeadSelectionFX)){
		IndianHeadSelectionFX = new CSEFireworks();
		SECore.AdoptChild(IndianHeadSelectionFX);
		for(int i=0;i<reelSet.GetVisibleSymbols();i++)
			for(int j=0;j<reelSet.GetReelCount();j++)
			{
				CSEShape path = new CSEShape();
				path.LoadFromFile("Resources/IndianHead_"+j+"_"+i+"_"+reelCount[CurrentPlayerID]+"reels.path");

				TVec2 offset=new TVec2(0.0f, 0.0f);
				CSEEmitter emitter=IndianHeadSelectionFX.GeneratePathFollower(offset,24.0f,particleGraphic,path);
				emitter.SetSingleShot(false);
				emitter.SetMaxParticles(50);
				emitter.SetPathSpeed(emitter.GetPathSpeed()*0.35f);
				emitter.SetParticleLifetime(700.0f);
			}
		}
	}


	/**
	 * Restores the game logic after the high-score popup expires.
	 */
	void mActivateTheGameTimer() {

	    GameTimer.Enable();
	}

	
	/**
	 * Shows the new-high-score popup, outside the feature only. GameTimer is paused for 3000 ms;
	 * the popup expires at the same moment and ActivateTheGameTimer then resumes the game. Wins
	 * above 1,000,000 use a 40 pt font instead of 56.
	 */
	void TriggerNewHighscoreDialog()
	{
		//Actually check if we don't need to activate the feature
		if(!FeatureActive && !ActivateFeature)
		{
			GameTimer.Disable();
			maxExplosionLifetime = 3000.0f;
			
			NewHighScoreDialog = new CSEDialog(true);
			NewHighScoreDialog.SetBounds(-620, 170, 620, 260);
			NewHighScoreDialog.SetMovingDirection(CSEDialog.DialogDirection.Dialog_LeftToRight);
			NewHighScoreDialog.SetTargetCoordinate(90.0f);
			SECore.AdoptChild(NewHighScoreDialog);
			
			CSEImage newScoreBack = new CSEImage(CSETexture.Get("graphics/newhighscore.jpg"), 0, 0, false);
			NewHighScoreDialog.AdoptChild(newScoreBack);
			newScoreBack.SetBounds(0, 0, 620, 260);
			
			CSELabel newScoreLabel = new CSELabel(String.valueOf(Winnings.value));
			newScoreLabel.SetCaptionAutoFormat();
			if(Winnings.value>1000000)
			{
				newScoreLabel.SetFont(VerdanaBig, 40);
				newScoreLabel.SetBoundsRect(187, 140, 523, 203);
			}
			else
			{
				newScoreLabel.SetFont(VerdanaBig, 56);
				newScoreLabel.SetBoundsRect(187, 135, 523, 203);
			}
			NewHighScoreDialog.AdoptChild(newScoreLabel);
			
			NewHighScoreDialog.SetPopupSpeed(30);
			NewHighScoreDialog.PopIn();
			NewHighScoreDialog.FadeIn(0.85f);

			NewHighScoreDialog.SetAutoExpireInterval((int)maxExplosionLifetime);
						
			SECore.RegisterGlobalEvent(new SECore.FncPointer<ActivateTheGameTimer>() {}.GetInstance(), (int)maxExplosionLifetime, false);
		}
	}


	/**
	 * Refreshes the session time and, at exactly zero credits, lends ten bets from the bank: a bet
	 * of 2 gives a score of 20 and takes 20 from the bank.
	 */
	void UpdateStats()
	{
		//Update statistics
		SessionRunningTime[CurrentPlayerID]=TPlatform.GetInstance().Timer()-SessionStartTime[CurrentPlayerID];
		if(Score[CurrentPlayerID]==0.0f)
		{
			SESound.PlaySoundFX("sounds/borrowcash.ogg");
			Score[CurrentPlayerID] = 10.0f * BetAmount[CurrentPlayerID];
			BankBalance[CurrentPlayerID] -= Score[CurrentPlayerID];
		}	
	}

	
	/**
	 * Per-tick game loop. A tick with ActivateFeature set only starts the feature. Otherwise it
	 * updates stats, runs the intro delay, restarts the walker, moves the feature into the totem
	 * pick, auto-picks on inactivity, refreshes labels and the win counter, cycles paid payline
	 * animations, re-enables buttons or auto-spins after a result, and ends the feature after a
	 * lost pick.
	 */
	void GameTimerTick()
	{
		if(ActivateFeature)
		{
			InitializeFeature();
		}
		else
		{
			UpdateStats();

			// Intro delay: the 3000 ms only start counting once featureFX has ended.
			if(featureStarted != 0)  
			{
				//Feature anim, delay, fireworks
				if(SECore.IsChild(featureFX))
					featureStarted = (int)TPlatform.GetInstance().Timer();
				else 
				if(TPlatform.GetInstance().Timer()-featureStarted>=3000)
					FeatureScreenClick();
			}
			else
			{
				if(WalkingIndian!=null&&WalkStopRefTime!=0)
				{
					if(TPlatform.GetInstance().Timer()-WalkStopRefTime>=2000)
					{
						StartWalkingIndian();
					}
				}

				BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
			    // All free spins used, reels stopped and the last result in: move to the totem
			    // pick, FeatureStep 2. This swaps back to the normal backdrop, starts the golden
			    // head music, removes the jackpot label and walker, lights new eye fires, turns
			    // every cell into a golden head and adds the symbols the pick needs.
			    if(FeatureActive&&RemainingSpins<=0&&!reelSet.Running()&&CanEnable&&FeatureStep==1)
			    {
					background.SetGraphic(CSETexture.Get("graphics/gamebg.jpg"));
						    
					BackgroundFadeImage.SetGraphic(CSETexture.Get("graphics/gamebg-feature.jpg"));
					BackgroundFadeDialog.Enable();
					BackgroundFadeDialog.FadeOut();
					SESound.StopMusic("music/featuremusic.ogg");
					SESound.PlayMusic("music/ghmusic.ogg");
			        
				    SECore.DestroyGameWindow(JackpotLabel);
				    
				    SECore.DestroyGameWindow(WalkingIndian);
				    
					//If a payline animation of any sort might have been running, stop it !
					if(validPaylineCount!=0)
			        	PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
			            
					PrevReelMode = CurrentReelMode;
				    Set2DMode();
						
				    // AutoplayFeature true lets the inactivity timer pick for the player.
				    FeatureStep=2;
				    AutoplayFeature=true;
			            SECore.DestroyGameWindow(TotemEyes);
			            // Two eye fires only, so SpinClick's test for more than two emitters
			            // detects a fireball.
			            TotemEyes=SECore.CREATE_GAME_WINDOW("TotemEyes",new CSEFireworks(),true);
			            
			            TVec2 fireOrigin = new TVec2(72.0f,60.0f);
			            TVec2 fireLeft = new TVec2();
			            TVec2 fireRight = new TVec2(); 
			            CSEEmitter emitter=TotemEyes.GenerateFire(fireOrigin,fireLeft,fireRight,24.0f, particleGraphic);
			            emitter.SetParticleLifetime(600.0f);
			            emitter.SetPower(0.25f);
			            emitter.SetParticleColor(1.0f,0.25f,0.5f,1.0f);
			            
			            fireOrigin.x=90.0f;
			            fireOrigin.y=64.0f;
			            emitter=TotemEyes.GenerateFire(fireOrigin,fireLeft,fireRight,24.0f, particleGraphic);
			            emitter.SetParticleLifetime(600.0f);
			            emitter.SetPower(0.25f);
			            emitter.SetParticleColor(1.0f,0.25f,0.5f,1.0f);
			            DisableButtons();
			        
			        SECore.DestroyGameWindow(MultiplierLabel);
				    FreeGamesLabel.SetBounds(0,ItemSize.ReelsetRect.y1-35,800,50);
				    FreeGamesLabel.SetCaption(SECore.GET_STRING("pickTotem"));
				    
				    // Setup Golden Head, attach it to reels and setup GFX FX at termination
				    reelSet.AddSymbol(CSETexture.Get("graphics/goldenhead.jpg"), ItemSize.REEL_ITEM_WIDTH, ItemSize.REEL_ITEM_HEIGHT, 0, null);
				    // Every cell becomes symbol 16, the golden head just added; as each head's
				    // animation ends, InitializeHeadFX arms the picking.
				    int goldHeadFrames=reelSet.GetSymbolAnimation(16).GetPatternCount();
				    
				    for(int i=0;i<reelSet.GetReelCount();i++)
				        for(int j=0;j<reelSet.GetVisibleSymbols();j++)
				        {
				            reelSet.SetReelItem(i,j,16);
				            reelSet.SetReelItemAnimation(i,j,true,true);
				            reelSet.SetReelItemAnimationFrame(i, j, goldHeadFrames);
				            reelSet.SetAnimationLoop(i,j,false);
				        }

				    reelSet.FullHighlight();
				    reelSet.SetOnAnimationEnd(16, new SECore.CSEAnimationEvent(){
						public void Process(int reelID, int symbolID)
						{
							SlotsGame.this.InitializeHeadFX(reelID, symbolID);
						}
				    	
				    });
				    
				    // Adds 17 and 18 from bonuses.jpg, cut at y 420 and y 350, and 19, the grey
				    // head; sID receives 17. ChooseFeatureEndTotem uses 17 for a losing and 18 for
				    // a winning head, and FeatureLost uses 19 for heads never picked.
				    int sID=reelSet.AddSymbol(CSETexture.Get("graphics/bonuses.jpg"), ItemSize.REEL_ITEM_WIDTH, ItemSize.REEL_ITEM_HEIGHT, 0, null);
				    reelSet.AddSymbol(CSETexture.Get("graphics/bonuses.jpg"), ItemSize.REEL_ITEM_WIDTH, ItemSize.REEL_ITEM_HEIGHT, 0, null);
				    reelSet.AddSymbol(CSETexture.Get("graphics/greyscalehead.jpg"), ItemSize.REEL_ITEM_WIDTH, ItemSize.REEL_ITEM_HEIGHT, 0, null);
				    			    
				    reelSet.SetSymbolBounds(sID,0.0f,420.0f,345.0f,70.0f);
				    reelSet.SetSymbolBounds(sID+1,0.0f,350.0f,345.0f,70.0f);
				    
			    }
			    
			    // Inactivity pick: after FeatureTimerInterval seconds with a click handler
			    // attached, taps a random cell's centre; if that head is already revealed nothing
			    // happens, and a later tick tries again.
			    if(FeatureActive && FeatureStep==2)
			    {
			    	if (AutoplayFeature==true)
			    		if(SECore.GetTimeSinceLastActivity()>(FeatureTimerInterval[CurrentPlayerID]*1000) && reelSet.GetOnClickEvent()!=null)
			    		{ 
			    			// Pick a random totem on the player's behalf after inactivity
			                int reelID=(int)SECore.RANDOM(reelSet.GetReelCount());
			                int symbolID=(int)SECore.RANDOM(reelSet.GetVisibleSymbols());
			                
			                TVec2 center = new TVec2();
			                
			                TPoint pCenter = new TPoint();
			                reelSet.GetSymbolCenter(reelID,symbolID,center);
			                pCenter.x = (int)center.x;
			                pCenter.y = (int)center.y;
			    			ReelSetFeatureOnClick(pCenter, true);
			    			
							// Restores the flag ReelSetFeatureOnClick cleared, so only real taps
							// stop the automatic picks.
							AutoplayFeature = true;
			    		}
			    }
			    
			    // Labels are refreshed only before the totem pick; the multiplier and jackpot
			    // labels are gone after it.
			    if(FeatureActive && FeatureStep<2)
			    {
			    	FreeGamesLabel.SetCaption(RemainingSpins + " " + SECore.GET_STRING("freeGames"));
			    	MultiplierLabel.SetCaption(SECore.GET_STRING("wins") + " " + (int)WinMultiplier);
			    	JackpotLabel.SetCaption(WampumJackpot);
			    }

				PrevWinnings = Winnings.value;
			    if(winCounterOn[CurrentPlayerID]&&(Winnings.value!=0))
			    {
			    	// During the totem pick the target is set with the same 50.0f argument that
			    	// ChooseFeatureEndTotem uses.
			    	if (FeatureActive && FeatureStep==2) {
			    		AppDelegate.LogMessage("Set counter target value");
						WinningsCounter.SetTargetValue(Winnings.value,50.0f);
			    	}
			    	else
					WinningsCounter.SetTargetValue(Winnings.value);
			    }
			    else
			    {
					WinningsCounter.SetCurrentValue(Winnings.value);
			    }

			    // Cycles through paid lines: after 3000 ms, if more than one line paid and the
			    // current animation has finished, the next line animates and its tab flashes. With
			    // three lines the order is 0, 1, 2, 0 and so on.
			    if(validPaylineCount!=0)
			    {	if(FeatureStep<2)
			        {
						if(TPlatform.GetInstance().Timer() - paylineFlashTime > 3000 && validPaylineCount>1 && reelSet.PaylineAnimationCompleted(validPaylines[currentPayline]))
						{
							reelSet.StopPaylineAnimation(validPaylines[currentPayline]);
							PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
							currentPayline++;
							currentPayline=currentPayline%validPaylineCount;
							reelSet.AnimatePayline(validPaylines[currentPayline]);
							PaylineButtons[validPaylines[currentPayline]].SetFlashing(true);
							paylineFlashTime=(int)TPlatform.GetInstance().Timer();
						}
					}
			    }

			    // After a result (CanEnable) with the spin button still off and the reels stopped,
			    // outside the totem pick.
			    if(CanEnable&&!spinButton.IsActive()&&FeatureStep<2&&!reelSet.Running())
				{
					if(AutoPlay)
					{
						if(AutoClick)
						{
							// Autoplay delay before the next spin: 200 ms in ultra-fast mode,
							// otherwise 500 ms, or 100000 ms while the win counter is still
							// counting. The delay is recomputed every tick from AutoClickStart, so
							// once counting ends the spin follows as soon as 500 ms have passed.
							long delay;
							if(ultraFastMode[CurrentPlayerID])
								delay=200;
							else
							{
								if(winCounterOn[CurrentPlayerID])
								{
									if(WinningsCounter.GetTargetValue()!=WinningsCounter.GetCurrentValue())
										delay=100000;
									else
										delay=500;
								}
								else
									delay=500;
							}
							if(TPlatform.GetInstance().Timer()-AutoClickStart>delay)
							{
								EnableButtons();
								SpinClick();
							}
						}
						else
						{
							// The first tick after a result only arms the auto-click and records
							// the start time.
							AutoClick=true;
							AutoClickStart=TPlatform.GetInstance().Timer();
						}
					}
					else
					{
						// Manual play: gives the buttons back once per result.
						EnableButtons();
						CanEnable=false;
				    }
				}
			    
			    // End of a lost totem pick: 4000 ms after FeatureLost and once the counter has
			    // caught up, the feature is torn down and the win offered for gambling and to the
			    // high-score table.
			    if(FeatureStep == 3 && TPlatform.GetInstance().Timer() - FeatureStopped > 4000 && WinningsCounter.GetTargetValue()==WinningsCounter.GetCurrentValue())
			    {
			        DeactivateFeature();
			        //end of feature + highscore in feature
			        if(Winnings.value > 0 && !FeatureActive)
			        {
			        	gambleButton.SetActive();
			        	rouletteButton.SetActive();
			        }
			        if(Winnings.value > 100000.0f && Winnings.value > PlayerHighScores[0])
			        	TriggerNewHighscoreDialog();
			        if(Winnings.value >= PlayerHighScores[9])
			        	UpdateHighScores();
			    }
			}
		}
	}

	
	/**
	 * Closes the credits and resets the roll position and the idle clock, so the idle rotation
	 * starts over.
	 */
	void HideCreditsScreen()
	{
		CurrentCategory=0;
		CurrentName=0;
		CreditsScreen.PopOut();
		CreditsScreen.FadeBackground(0.5f, 1.0f);
		CreditsScreen=null;
		SECore.DestroyGameWindow(CreditsTimer);
		CreditsTimer = null;
		SECore.ResetActivityTimer();
	}

	
	/**
	 * Menu timer tick: updates stats, restarts the walker and runs the idle rotation. After 47 s
	 * without input it shows the high scores if nothing is open; after another 47 s with only the
	 * high scores up it swaps them for the credits; once the credits reach the end of their last
	 * category it just resets the clock. The last block closes the credits at a page boundary of
	 * the last category.
	 */
	void MainMenuTimerTick()
	{	
		UpdateStats();
		
		if(WalkingIndian!=null&&WalkStopRefTime!=0)
		{
			if(TPlatform.GetInstance().Timer()-WalkStopRefTime>=2000)
			{
				StartWalkingIndian();
			}
		}
		
		if(SECore.GetTimeSinceLastActivity()>=47000.0f)
		{
			if(!SECore.IsChild(HighScores)&&!SECore.IsChild(CreditsScreen)&&!SECore.IsChild(OptionsScreen)&&!SECore.IsChild(RulesDialog)&&!SECore.IsChild(StatsScreen))
		    {	
				ShowHighScores();
				SECore.ResetActivityTimer();
				return;
		    }
			else if (!SECore.IsChild(CreditsScreen)&&!SECore.IsChild(OptionsScreen)&&!SECore.IsChild(RulesDialog)&&!SECore.IsChild(StatsScreen))
			{
				HideHighScores();
				CreditsClick();
				SECore.ResetActivityTimer();
				return;
			}
			else if(CurrentCategory==CategoryCount-1&&CurrentName==NamesCount[CurrentCategory])
			{
				SECore.ResetActivityTimer();  
				return;
			}
		}
		// Last category, a page just filled (CurrentName a multiple of 15) and a second of quiet
		// since ShowCreditsName reset the clock.
		if(CurrentCategory==CategoryCount-1&&CurrentName>0&&CurrentName%15==0&&SECore.GetTimeSinceLastActivity()>=1000.0f)  
		{
		    HideCreditsScreen();
		}
	}

	
	/**
	 * Leaves the menu: plays the click, destroys the menu buttons and timer, and fades the screen
	 * out, calling ShowGameScreen when the fade finishes.
	 */
	void PlayClick()
	{
		SESound.PlaySoundFX(MenuClickSound);
		
		//Dispose of the menu
		SECore.DestroyGameWindow(playButton);
		playButton = null;
		SECore.DestroyGameWindow(optionsButton);
		optionsButton = null;
		SECore.DestroyGameWindow(highScoresButton);
		highScoresButton = null;
		SECore.DestroyGameWindow(helpButton);
		helpButton = null;
		SECore.DestroyGameWindow(paytableButton);
		paytableButton = null;
		SECore.DestroyGameWindow(MainMenuTimer);
		MainMenuTimer = null;
		
		//Fade-out to the game
		CSEScreenFade menuFade = new CSEScreenFade();
		menuFade.SetFadeSpeed(0.033f);
		menuFade.SetOnFadeFinish(new SECore.CSEEvent(){
			public void Process()
			{
				SlotsGame.this.ShowGameScreen();
			}});

		SECore.AdoptChild(menuFade);
	}


	/**
	 * Closes the quit dialog and returns to whatever was running.
	 */
	void ContinueGame() {
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog.FadeOut();
		ExitGameDialog.PopOut();
		ExitGameDialog.FadeBackground(0.5f, 1.0f);
		ExitGameDialog = null;
	}


	/**
	 * Closes the quit dialog and calls ReturnToMainMenu only once its transition ends.
	 */
	void QuitToMenu() {
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog.FadeOut();
		ExitGameDialog.PopOut();
		ExitGameDialog.SetOnTransitionEnd(new SECore.CSEEvent() {
			public void Process() {
				ReturnToMainMenu();
			}
		});
		ExitGameDialog.SetFadeSpeed(0.02f);
		ExitGameDialog.FadeBackground(0.5f, 1.0f);
		ExitGameDialog = null;
	}


	/**
	 * Builds the quit dialog, which slides from x -382 to 209. From the game it has three buttons;
	 * on the menu, with MainMenuTimer a child, the quit-to-menu button is left out.
	 */
	void ExitClick() {
		if (SECore.IsChild(ExitGameDialog))
			return;
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		ExitGameDialog = new CSEDialog(true);
		ExitGameDialog.SetBounds(-382, 107, 382, 385);
		ExitGameDialog.SetBorder(10, 10);
		ExitGameDialog.SetModal(true);
		ExitGameDialog.SetAutoDelete();
		SECore.AdoptChild(ExitGameDialog);
		// components
		CSEImage dialogBack = new CSEImage(
				CSETexture.Get("graphics/quitscreen.png"));
		dialogBack.SetBounds(0, 0, 382, 385);
		dialogBack.SetShadow(true);
		final CSEButton quitToMenu;
		if (!SECore.IsChild(MainMenuTimer)) {
			quitToMenu = new CSEButton(
					CSETexture.Get("graphics/quittomenu.png"));
			quitToMenu.GetImageSet().SetPatternHeight(ItemSize.EXIT_MENU_BUTTON_HEIGHT);
			quitToMenu.SetNormalID(0);
			quitToMenu.SetDisabledID(0);
			quitToMenu.SetMouseoverID(0);
			quitToMenu.SetMousedownID(1);
			quitToMenu.SetBounds(70, 133, 250, 84);
			quitToMenu.SetonClick(new SECore.CSEEvent() {
				public void Process() {
					QuitToMenu();
				}
			});
		} else {
			quitToMenu = null;
		}
		CSEButton continueGame = new CSEButton(
				CSETexture.Get("graphics/continuegame.png"));
		continueGame.GetImageSet().SetPatternHeight(ItemSize.EXIT_MENU_BUTTON_HEIGHT);
		continueGame.SetNormalID(0);
		continueGame.SetDisabledID(0);
		continueGame.SetMouseoverID(0);
		continueGame.SetMousedownID(1);
		continueGame.SetBounds(70, 50, 250, 84);
		continueGame.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				ContinueGame();
			}
		});
		CSEButton terminateGame = new CSEButton(
				CSETexture.Get("graphics/quitgame.png"));
		terminateGame.GetImageSet().SetPatternHeight(ItemSize.EXIT_MENU_BUTTON_HEIGHT);
		terminateGame.SetNormalID(0);
		terminateGame.SetMouseoverID(0);
		terminateGame.SetMousedownID(1);
		terminateGame.SetDisabledID(2);
		terminateGame.SetBounds(70, 215, 250, 84);
		terminateGame.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				ExitGame();
			}
		});
		ExitGameDialog.AdoptChild(dialogBack);
		if (!SECore.IsChild(MainMenuTimer))
			ExitGameDialog.AdoptChild(quitToMenu);
		ExitGameDialog.AdoptChild(continueGame);
		ExitGameDialog.AdoptChild(terminateGame);
		ExitGameDialog.SetPopupSpeed(27);
		ExitGameDialog.SetTargetCoordinate(209);
		ExitGameDialog.FadeIn();
		ExitGameDialog.PopIn();
		ExitGameDialog.FadeBackground();
	}


	/**
	 * Builds the options dialog from scratch, from the menu or the game. Widgets are created and
	 * wired to their handlers, adopted by a modal dialog that slides down from y -591 to 5, then
	 * filled from the current player's settings.
	 */
	void OptionsClick() {
		SESound.PlaySoundFX("sounds/buttonpress.ogg");
		OptionsBackground = SECore.CREATE_ORPHAN_GAME_WINDOW(
				"OptionsBackground", new CSEImage(
						CSETexture.Get("graphics/options.png")));
		OptionsBackground.SetBounds(0, 0, 800, 591);
		OptionsBackground.SetShadow();
		// One checkbox texture shared by every checkbox.
		CSETexture checkBox = CSETexture.Get("graphics/optionscheckbox.png");
		WinCounterOn = new CSECheckBox();
		WinCounterOn.SetCheckBoxImage(checkBox, 0, 0);
		WinCounterOn.SetBounds(28, 324, 71, 71);
		WinCounterOn.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				WinCounterOnClick();
			}
		});
		Play5Reel = new CSECheckBox();
		Play5Reel.SetCheckBoxImage(checkBox, 0, 0);
		Play5Reel.SetBounds(28, 408, 71, 71);
		Play5Reel.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				Play5ReelClick();
			}
		});
		Play6Reel = new CSECheckBox();
		Play6Reel.SetCheckBoxImage(checkBox, 0, 0);
		Play6Reel.SetBounds(402, 408, 71, 71);
		Play6Reel.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				Play6ReelClick();
			}
		});
		LowPayout = new CSECheckBox();
		LowPayout.SetCheckBoxImage(checkBox, 0, 0);
		LowPayout.SetBounds(28, 242, 71, 71);
		LowPayout.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				LowPayoutOnClick();
			}
		});
		MediumPayout = new CSECheckBox();
		MediumPayout.SetCheckBoxImage(checkBox, 0, 0);
		MediumPayout.SetBounds(234, 242, 71, 71);
		MediumPayout.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				MediumPayoutOnClick();
			}
		});
		DreamPayout = new CSECheckBox();
		DreamPayout.SetCheckBoxImage(checkBox, 0, 0);
		DreamPayout.SetBounds(530, 242, 71, 71);
		DreamPayout.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				DreamPayoutOnClick();
			}
		});
		CloseOptions = new CSEButton();
		CloseOptions.SetBoundsRect(570, 479, 735, 548);
		CloseOptions.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				HideOptionsScreen();
			}
		});
		ShowStats = new CSEButton();
		ShowStats.SetBoundsRect(315, 479, 544, 548);
		ShowStats.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				ShowStatsScreen();
			}
		});
		ResetBalance = new CSEButton();
		ResetBalance.SetBoundsRect(56, 479, 287, 548);
		ResetBalance.SetonClick(new SECore.CSEEvent() {
			public void Process() {
				BankMyWinsClick();
			}
		});
		MusicVolume = new CSESlider();
		MusicVolume.SetSliderImage(CSETexture
				.Get("graphics/optionsslider.png"));
		MusicVolume.SetMaxPosition(100);
		MusicVolume.SetBounds(390, 112, 345, 78);
		MusicVolume.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				MusicVolumeOnClick();
			}
		});
		SoundVolume = new CSESlider();
		SoundVolume.SetSliderImage(CSETexture
				.Get("graphics/optionsslider.png"));
		SoundVolume.SetMaxPosition(100);
		SoundVolume.SetBounds(390, 39, 345, 78);
		SoundVolume.SetOnClick(new SECore.CSEEvent() {
			public void Process() {
				SoundVolumeOnClick();
			}
		});
		OptionsScreen = new CSEDialog(true);
		OptionsScreen.SetModal(true);
		OptionsScreen.SetAutoDelete();
		OptionsScreen.SetBounds(0, -591, 800, 591);
		SECore.AdoptChild(OptionsScreen);
		OptionsScreen
				.SetMovingDirection(CSEDialog.DialogDirection.Dialog_TopToBottom);
		OptionsScreen.SetTargetCoordinate(5);
		OptionsScreen.SetPopupSpeed(35);
		OptionsScreen.AdoptChild(OptionsBackground);
		OptionsScreen.AdoptChild(WinCounterOn);
		OptionsScreen.AdoptChild(Play5Reel);
		OptionsScreen.AdoptChild(LowPayout);
		OptionsScreen.AdoptChild(MediumPayout);
		OptionsScreen.AdoptChild(Play6Reel);
		OptionsScreen.AdoptChild(DreamPayout);
		OptionsScreen.AdoptChild(CloseOptions);
		OptionsScreen.AdoptChild(ShowStats);
		OptionsScreen.AdoptChild(ResetBalance);
		OptionsScreen.AdoptChild(MusicVolume);
		OptionsScreen.AdoptChild(SoundVolume);
		// Must follow the widget creation above, because it writes into those widgets.
		SetOptionScreenValues();
		OptionsScreen.PopIn();
	}


	/**
	 * Trajectory-step handler of the credits emitter: fills the next label of the page, slot
	 * CurrentName % 15. Slot 0 of every page shows the category heading, so names shift by one per
	 * page. With 20 entries (heading plus 19 names) the limit is 20 + 1 = 21: step 0 shows the
	 * heading, steps 1 to 14 names 1 to 14, step 15 the heading again, steps 16 to 20 names 15 to
	 * 19.
	 */
	void ShowCreditsName(CSEEmitter emitter) {
		int id = CurrentName % 15;
		if (CurrentName < NamesCount[CurrentCategory]
				+ (NamesCount[CurrentCategory] / 15)) {
			CreditsNamesLabels[id].Enable();
			if (id == 0) {
				// first label of a page shows the category heading
				CreditsNamesLabels[id].SetColor(1.0f, 1.0f, 0.0f, 0.0f);
				CreditsNamesLabels[id]
						.SetCaption(CreditsNames[CurrentCategory][0]);
			} else {
				// the heading takes one label on every page
				int index = CurrentName - CurrentName / 15;
				CreditsNamesLabels[id]
						.SetCaption(CreditsNames[CurrentCategory][index]);
			}

		}
		CurrentName++;
		// last label of the page?
		if (id == 14) {
			SECore.ResetActivityTimer();
			CreditsTimer.SetInterval(3000);
			CreditsEmitter.KillSlowly();
		}
	}


	/**
	 * Credits timer tick: waits until the previous fireworks have left the screen, then moves to
	 * the next category when the names have run out (wrapping to the first), clears the page and
	 * starts a new emitter whose trajectory steps call ShowCreditsName.
	 */
	void OnCreditsTimerTick() {
		// only when no fireworks are on screen
		if (!SECore.IsChild(CreditsFireworks)) {
			if (CurrentName >= NamesCount[CurrentCategory]) {
				CurrentName = 0;
				CurrentCategory = (CurrentCategory + 1) % CategoryCount;
			}
			for (int i = 0; i < 15; i++)
				CreditsNamesLabels[i].Disable();
			// create a firework!
			CreditsFireworks = new CSEFireworks();
			CreditsScreen.AdoptChild(CreditsFireworks);
			// create fireworks
			TVec2 fireOrigin = new TVec2(206, 70);
			TVec2 fireLeft = new TVec2(-206, 0);
			TVec2 fireRight = new TVec2(300, 0);
			TVec2 fireTop = new TVec2(0, 0);
			TVec2 fireBottom = new TVec2(0, 320);
			CreditsEmitter = CreditsFireworks.GenerateFire(fireOrigin,
					fireLeft, fireRight, 50, sparksGraphic, fireTop,
					fireBottom, 15);
			CreditsEmitter.SetLifetime(1000000);
			CreditsEmitter.SetParticleLifetime(250);
			CreditsEmitter.SetMaxParticles(400);
			CreditsEmitter.SetBurstCount(20);
			CreditsEmitter.SetPathSpeed(0.2f);
			CreditsEmitter.SetOnTrajectoryStep(new SECore.CSEEmitterEvent() {
				@Override
				public void Process(CSEEmitter emitter) {
					ShowCreditsName(emitter);
				}
			});
		}
	}


	/**
	 * When slice 4 of the credits dialog bounces back, the dialog is in place: adds the timer and
	 * labels and starts the first page at once.
	 */
	void OnCreditsSliceLand(int sliceID) {
		if (sliceID == 4) {
			CreditsScreen.FadeBackground();
			CreditsTimer = new CSETimer();
			CreditsScreen.AdoptChild(CreditsTimer);
			CreditsTimer.SetInterval(2000);
			CreditsTimer.SetOnTickEvent(new SECore.CSEEvent() {
				@Override
				public void Process() {
					OnCreditsTimerTick();
				}
			});
			for (int i = 0; i < 15; i++)
				CreditsScreen.AdoptChild(CreditsNamesLabels[i]);
			// start with the first category
			CurrentCategory = 0;
			CurrentName = 0;
			OnCreditsTimerTick();
		}
	}


	/**
	 * Opens the credits unless there are no categories or the dialog is already up; the slice-in
	 * direction is one of eight chosen at random.
	 */
	void CreditsClick() {
		// do we have any names to show?
		if (CategoryCount == 0)
			return;
		if (SECore.IsChild(CreditsScreen))
			return;
		// create the dialog
		CurrentCategory = 0;
		CurrentName = 0;
		CreditsScreen = new CSESlicedDialog();
		CreditsScreen.SetBounds(144, 86, 512, 427);
		CreditsScreen.SetOnSliceBouncedBack(new SECore.CSEReelEvent() {
			public void Process(int reelID) {
				OnCreditsSliceLand(reelID);
			}
		});
		CreditsScreen.SetBorder(10, 10);
		SECore.AdoptChild(CreditsScreen);
		// create the background image
		CreditsBackground = SECore.CREATE_ORPHAN_GAME_WINDOW(
				"CreditsBackground", new CSEImage(
						CSETexture.Get("graphics/dialog.png")));
		CreditsBackground.SetBounds(0, 0, 512, 427);
		CreditsBackground.SetShadow();
		// create the title
		CSELabel title = new CSELabel();
		title.SetCaptionAutoFormat(false);
		title.SetCaption(SECore.GET_STRING("credits_title"));
		title.SetFont(VerdanaMed, 24);
		title.SetBounds(40, 10, 240, 28);
		// create names
		for (int i = 0; i < 15; i++) {
			CreditsNamesLabels[i] = new CSELabel("");
			CreditsNamesLabels[i].SetFont(VerdanaMed, 22);
			// Fifteen rows, 20 px apart from y 50.
			CreditsNamesLabels[i].SetBounds(50, i * 20 + 50, 300, 30);
		}
		TRect area = new TRect(197, 373, 324, 406);
		CreditsBackground.RemoveHotspot(0);
		CreditsBackground.AddHotspot(area, new SECore.CSEEvent() {
			public void Process() {
				HideCreditsScreen();
			}
		});
		// add to window
		CreditsScreen.AdoptChild(CreditsBackground);
		CreditsScreen.AdoptChild(title);
		// She's ready!
		CreditsScreen.SetSliceDirection(CSESlicedDialog.SliceDirection
				.forValue((int) SECore.RANDOM(8)));
		CreditsScreen.PopIn();
	}


	void HighScoresClick() {
		SESound.PlaySoundFX(this.MenuClickSound);
		ShowHighScores();
	}


	/**
	 * Closes the statistics dialog; the null lets ShowStatsScreen build a new one.
	 */
	void HideStatsScreen() {
		StatsScreen.PopOut();
		StatsScreen.FadeBackground(0.5f, 1.0f);
		StatsScreen = null;
	}

    
    /**
     * Builds the statistics dialog for the current player, one at a time, guarded by StatsScreen
     * being null. Rows are 25 px apart from y 60, with 20 px extra before the games-played and
     * largest-win groups; labels sit at x 30 and values at x 300.
     */
    void ShowStatsScreen()
    {
        if( StatsScreen == null )
        {
    		SESound.PlaySoundFX( "sounds/buttonpress.ogg" );    		
    		StatsScreen = new CSEDialog( true );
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

    		TRect closeArea = new TRect( 230, 438, 376, 475 );
    		statsBack.AddHotspot( closeArea, new SECore.CSEEvent()
    		{
    			@Override
    			public void Process()
    			{
    				HideStatsScreen();
    			}
    		});
    		
    		// list of one column information PLUS categorized cuts
    		
    		float labelTop = 60;
    		float labelStep = 25;    		
    		float itemLeft = 30;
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
    		label.SetCaption( BankBalance[ CurrentPlayerID ] );
    		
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
    		label.SetCaption( Score[ CurrentPlayerID ] );
    		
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
    		label.SetCaption( SessionSpendings[ CurrentPlayerID ] );
    		
    		labelTop += labelStep;

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_win") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaptionAutoFormat();
    		label.SetCaption( SessionWins[ CurrentPlayerID ] );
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
    			// Each part is padded to two digits: 3,725,000 ms gives 1, 2 and 5, shown as
    			// 01:02:05.
    			if( hours.length() < 2 ) hours = "0" + hours;
    			if( minutes.length() < 2 ) minutes = "0" + minutes;
    			if( seconds.length() < 2 ) seconds = "0" + seconds;
    			label.SetCaption( hours + ":" + minutes + ":" + seconds );
    		}
    		
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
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
    		// This row shows the top entry of the shared high-score table, not HistoricalWin.
    		label.SetCaption( PlayerHighScores[ 0 ] );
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
    		
    		labelTop += labelStep + 20;
    		
    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaption( SECore.GET_STRING("stats_largest") + " :" );
    		label.SetBounds( (int)itemLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );

    		label = new CSELabel();
    		label.SetFont( VerdanaMed, 28 );
    		label.SetCaptionAutoFormat();
    		label.SetCaption( LargestWin[ CurrentPlayerID ] );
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
    		label.SetCaption( LargestFeatureWin[ CurrentPlayerID ] );
    		label.SetBounds( (int)valueLeft, (int)labelTop, 200, 32 );
    		StatsScreen.AdoptChild( label );
    		
    		labelTop += labelStep;    		
    		    		
    		StatsScreen.PopIn();
    		StatsScreen.FadeBackground( 1.0f, 0.25f, 0.025f );
        }    	    
    }

    
    /**
     * Closes the shortcuts dialog; the null lets ShowShortcutsScreen build it again.
     */
    void HideShortcutsScreen()
    {
		ShortcutsScreen.PopOut();
		ShortcutsScreen.FadeOut();
		ShortcutsScreen.FadeBackground( 0.5f, 1.0f );	
		ShortcutsScreen = null;
    }

    
    /**
     * Builds the shortcuts dialog, one at a time; the whole background is a hotspot, so any tap
     * closes it.
     */
    void ShowShortcutsScreen()
    {    	    	
    	if( ShortcutsScreen == null )
    	{    		
    		ShortcutsScreen = new CSEDialog( true );
    		ShortcutsScreen.SetModal( true );
    		ShortcutsScreen.SetAutoDelete();
    		ShortcutsScreen.SetBounds( 97, -511, 605, 511 );
    		ShortcutsScreen.SetTargetCoordinate( 45 );
    		ShortcutsScreen.SetMovingDirection( CSEDialog.DialogDirection.Dialog_TopToBottom );
    		ShortcutsScreen.SetPopupSpeed( 20 );
    		SECore.AdoptChild( ShortcutsScreen );
    		
    		CSEImage screenBack = new CSEImage( CSETexture.Get( "graphics/dialog.png" ) );    		
    		    		
    		screenBack.SetBounds( 0, 0, 605, 511 );
    		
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
     * Drops references to the credits lists, fonts and textures; it does not destroy any window.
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
     * oldAmount is compared against a float, so any fractional difference counts as a change.
     */
    void UpdateBetChangedText(int oldAmount)
    {
    	// Callers pass the old bet truncated by an int cast, so going from 2.5 to 5 compares 5
    	// with 2.
    	if( BetAmount[ CurrentPlayerID ] != oldAmount )
    	{
    		// The per-line amount is the total bet over the payline count: a bet of 5 on 20 lines
    		// reads BET INCREASED TO $0.25 PER LINE, PLAYING 20 LINES.
    		String caption =
    				BetAmount[ CurrentPlayerID ] > oldAmount ? ( "BET INCREASED TO $" + BetAmount[ CurrentPlayerID ] / reelSet.GetPaylineCount() + " PER LINE, PLAYING " + reelSet.GetPaylineCount() + " LINES" ) :
    					( "BET DECREASED TO $" + BetAmount[ CurrentPlayerID ] / reelSet.GetPaylineCount() + " PER LINE, PLAYING " + reelSet.GetPaylineCount() + " LINES" );
    		
    		FreeGamesLabel.SetCaption( caption );
    		
    		if( BetAmount[ CurrentPlayerID ] < 500.0f )
    		{
    			betUpButton.SetActive();
    		}
    		else
    		{
    			betUpButton.SetActive( false );
    		}
    		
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

    
    /**
     * Each Bet*Click sets the total bet to the payline count times a per-line amount in cents: 5
     * here, then 25, 100, 500, 1000, 1500, 2000 and 2500. On 20 lines that gives 1, 5, 20, 100,
     * 200, 300, 400 and 500, the values LoadGameScreen switches on. Each click rebinds up and down
     * to its neighbours, and none of them act during the feature.
     */
    void Bet10Click()
    {
    	if( FeatureActive == false )
    	{
	    	int oldAmount = (int)BetAmount[ CurrentPlayerID ];
	    	
	    	BetAmount[ CurrentPlayerID ] = reelSet.GetPaylineCount() * 5 * 0.01f;
	    	
	    	// A bet above the pay level's maximum is clamped, and the method returns without
	    	// updating the label, buttons or handlers.
	    	if( BetAmount[ CurrentPlayerID ] > ItemSize.MaxBet[ ItemSize.PayLevel ] )
	    	{
	    		BetAmount[ CurrentPlayerID ] = ItemSize.MaxBet[ ItemSize.PayLevel ];
	    		return;
	    	}
	    	
	    	BetLabel.SetCaption( BetAmount[ CurrentPlayerID ] );
	    	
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

    /**
     * 25 cents per line, 5 on 20 lines; up goes to Bet200Click and down to Bet10Click.
     */
    void Bet100Click() {
        if (!FeatureActive) {
            int oldAmount = (int) BetAmount[CurrentPlayerID];
            BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 25 * 0.01f;
            if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
                BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
            else {
                BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
                SESound.PlaySoundFX("sounds/buttonpress.ogg");
                betUpButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet200Click();
                    }
                }); //Set up the events for bet greater/less than the current one
                betDownButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet10Click();
                    }
                });
                UpdateBetChangedText(oldAmount);
            }
        }
    }


    /**
     * 100 cents per line, 20 on 20 lines; neighbours Bet500Click and Bet100Click.
     */
    void Bet200Click() {
        if (!FeatureActive) {
            int oldAmount = (int) BetAmount[CurrentPlayerID];
            BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 100 * 0.01f;
            if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
                BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
            else {
                BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
                SESound.PlaySoundFX("sounds/buttonpress.ogg");
                betUpButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet500Click();
                    }
                }); //Set up the events for bet greater/less than the current one
                betDownButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet100Click();
                    }
                });
                UpdateBetChangedText(oldAmount);
            }
        }
    }


    /**
     * 500 cents per line, 100 on 20 lines.
     */
    void Bet500Click() {
        if (!FeatureActive) {
            int oldAmount = (int) BetAmount[CurrentPlayerID];
            BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 500 * 0.01f;
            if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
                BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
            else {
                BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
                SESound.PlaySoundFX("sounds/buttonpress.ogg");
                betUpButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet1000Click();
                    }
                }); //Set up the events for bet greater/less than the current one
                betDownButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet200Click();
                    }
                });
                UpdateBetChangedText(oldAmount);
            }
        }
    }


    /**
     * 1000 cents per line, 200 on 20 lines.
     */
    void Bet1000Click() {
        if (!FeatureActive) {
            int oldAmount = (int) BetAmount[CurrentPlayerID];
            BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 1000 * 0.01f;
            if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
                BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
            else {
                BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
                SESound.PlaySoundFX("sounds/buttonpress.ogg");
                betUpButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet1500Click();
                    }
                }); //Set up the events for bet greater/less than the current one
                betDownButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet500Click();
                    }
                });
                UpdateBetChangedText(oldAmount);
            }
        }
    }


    /**
     * 1500 cents per line, 300 on 20 lines; UpdateBetChangedText runs before the rebinding here,
     * and it does not touch the handlers.
     */
    void Bet1500Click() {
        if (!FeatureActive) {
            int oldAmount = (int) BetAmount[CurrentPlayerID];
            BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 1500 * 0.01f;
            if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
                BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
            else {
                BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
                SESound.PlaySoundFX("sounds/buttonpress.ogg");
                UpdateBetChangedText(oldAmount);
                betUpButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet2000Click();
                    }
                });
                betDownButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet1000Click();
                    }
                });
            }
        }
    }


    /**
     * 2000 cents per line, 400 on 20 lines.
     */
    void Bet2000Click() {
        if (!FeatureActive) {
            int oldAmount = (int) BetAmount[CurrentPlayerID];
            BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 2000 * 0.01f;
            if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
                BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
            else {
                BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
                SESound.PlaySoundFX("sounds/buttonpress.ogg");
                UpdateBetChangedText(oldAmount);
                betUpButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet2500Click();
                    }
                });
                betDownButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet1500Click();
                    }
                });
            }
        }
    }


    /**
     * Top of the ladder, 2500 cents per line or 500 on 20 lines; up rebinds to itself, and
     * UpdateBetChangedText deactivates the up button at 500.
     */
    void Bet2500Click() {
        if (!FeatureActive) {
            int oldAmount = (int) BetAmount[CurrentPlayerID];
            BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 2500 * 0.01f;
            if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
                BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
            else {
                BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
                SESound.PlaySoundFX("sounds/buttonpress.ogg");
                UpdateBetChangedText(oldAmount);
                betUpButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet2500Click();
                    }
                });
                betDownButton.SetonClick(new CSEEvent() {
                    public void Process() {
                        Bet2000Click();
                    }
                });
            }
        }
    }


    /**
     * Slides the paytable down from above the screen; RemovePaytable, wired to the paytable's
     * click event, sends it back.
     */
    void PaytableClick() {
        PaytableDialog.SetBounds(0, -600, 800, 600);
        PaytableDialog.BringToFront();
        PaytableDialog.PopIn();
        PaytableDialog.FadeIn();
        SESound.PlaySoundFX("sounds/buttonpress.ogg");
    }


    /**
     * Hides the paytable and destroys the paytable fireworks windows, if any.
     */
    void RemovePaytable() {
        SESound.PlaySoundFX("sounds/buttonpress.ogg");
        PaytableDialog.PopOut();
        PaytableDialog.FadeOut();
        SECore.DestroyGameWindow(hidePaytableFireworks);
        hidePaytableFireworks = null;
        SECore.DestroyGameWindow(gameRulesFireworks);
        gameRulesFireworks = null;
    }


    /**
     * Transition-end handler of the double-up dialog: clears itself so the shuffle sound plays
     * once per opening.
     */
    void DoubleupShows(){
        DoubleUpDialog.SetOnTransitionEnd(null);
        SESound.PlaySoundFX("sounds/card_shuffle01.ogg");
    }


    /**
     * Offers the current win to the card game, outside autoplay only. The counter is finished at
     * once, DoubleUp gets the Winnings box to change in place, both gamble buttons go inactive and
     * GameTimer stops until UnloadGambles runs after the game closes.
     */
    void GambleClick() {
        if (!AutoPlay) {
            SESound.StopAllMusic();
            SESound.PlaySoundFX("sounds/buttonpress.ogg");
            DoubleUpDialog.SetBounds(0, -600, 800, 600);
            DoubleUpDialog.BringToFront();
            DoubleUpDialog.PopIn();
            DoubleUpDialog.FadeIn();
            DoubleUpDialog.Enable();
            DoubleUpDialog.SetOnTransitionEnd(new CSEEvent(){
                public void Process(){
                    DoubleupShows();
                }
            });
            DoubleUpDialog.SetModal(true);
            WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
            DoubleUp.BringToFront();
            DoubleUp.Gamble(Winnings);
            gambleButton.SetActive(false);
            rouletteButton.SetActive(false);
            GameTimer.Disable();
        }
    }


    /**
     * Roulette counterpart of GambleClick, under the same rules.
     */
    void RouletteClick() {
        if (!AutoPlay) {
            SESound.StopAllMusic();
            SESound.PlaySoundFX("sounds/buttonpress.ogg");
            RouletteDialog.SetBounds(0, -600, 800, 600);
            RouletteDialog.SetTargetCoordinate(0);
            RouletteDialog.Enable();
            RouletteDialog.BringToFront();
            RouletteDialog.PopIn();
            RouletteDialog.FadeIn();
            RouletteDialog.SetModal(true);
            WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
            Roulette.Gamble(Winnings);
            gambleButton.SetActive(false);
            rouletteButton.SetActive(false);
            GameTimer.Disable();
        }
    }


    /**
     * During the feature only AutoplayWasDown toggles, the setting to restore afterwards;
     * otherwise AutoPlay toggles and, when it is switched on while the spin button is live, a spin
     * starts at once.
     */
    void AutoplayClick() {
        if (FeatureActive) {
            AutoplayWasDown = !AutoplayWasDown;
            if (AutoplayWasDown) {
                autoplayButton.SetNormalID(1);
                autoplayButton.SetMouseoverID(1);
            }
            else {
                autoplayButton.SetNormalID(0);
                autoplayButton.SetMouseoverID(0);
            }
        } else {
            AutoPlay = !AutoPlay;
            if (AutoPlay)
                if (spinButton.IsActive()) SpinClick();

            if (AutoPlay) {
                autoplayButton.SetNormalID(1);
                autoplayButton.SetMouseoverID(1);
            }
            else {
                autoplayButton.SetNormalID(0);
                autoplayButton.SetMouseoverID(0);
            }
        }
    }


    /**
     * Starts a spin. It refuses while a gamble dialog is enabled, GameTimer is off, the paytable
     * is shown, no free spins remain, a fireball is in flight, the totem pick is running or the
     * wild-reel overlays are up. Otherwise it banks the last win, charges the bet outside the
     * feature, pre-positions and spins the reels, and resets per-spin state.
     */
    void SpinClick() {
        if (!(DoubleUpDialog.IsEnabled() || RouletteDialog.IsEnabled())) {
            // GameTimer off means another animation or dialog holds the game, so no spin starts.
            if(GameTimer.IsEnabled() && !PaytableDialog.IsEnabled()){
                if (FeatureActive) {
                    if (RemainingSpins <= 0) {
                        spinButton.SetActive(false);
                        return;
                    }
                }

                // More than the two eye fires means a fireball is still flying.
                if (SECore.IsChild(TotemEyes))
                    if (TotemEyes.GetEmitterCount() > 2) {
                        spinButton.SetActive(false);	//Disable interaction
                        return;
                    }

                if (SECore.IsChild(NewHighScoreDialog)) {
                    NewHighScoreDialog.PopOut();
                    NewHighScoreDialog.FadeOut();
                    NewHighScoreDialog = null;
                }
                else NewHighScoreDialog = null;
                if (!FeatureActive) SESound.PlaySoundFX("sounds/buttonpress.ogg");
                //Dont play buttonpress sounds if were doing free games!

                for (int i = 0; i < ItemSize.WIN_MUSIC_COUNT; i++) SESound.StopMusic(WinMusic[i]);
                SECore.DestroyGameWindow(exitFireworks);
                exitFireworks = null;
                SECore.DestroyGameWindow(betUpFireworks);
                betUpFireworks = null;
                SECore.DestroyGameWindow(betDownFireworks);
                betDownFireworks = null;
                SECore.DestroyGameWindow(spinFireworks);
                spinFireworks = null;
                SECore.DestroyGameWindow(gambleFireworks);
                gambleFireworks = null;
                SECore.DestroyGameWindow(rouletteFireworks);
                rouletteFireworks = null;
                SECore.DestroyGameWindow(autoplayFireworks);
                autoplayFireworks = null;
                SECore.DestroyGameWindow(TotemEyes);
                TotemEyes = null;
                // Outside the feature the previous win is banked and only the binary data is
                // saved; during the feature Winnings keeps accumulating.
                if (!FeatureActive) {
                    FreeGamesLabel.SetCaption("");
                    WinningsCounter.SetCurrentValue(0);
                    WinningsCounter.SetTargetValue(0);
                    Score[CurrentPlayerID] += Winnings.value;
                    SessionWins[CurrentPlayerID] += Winnings.value;
                    SaveGameData(false, false);
                    Winnings.value = 0;
                } else {
                    WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
                    // No spins during the totem pick.
                    if (FeatureStep >= 2) {
                        return;
                    }
                    RemainingSpins--;

                    FreeGamesLabel.SetCaption(RemainingSpins + " " + SECore.GET_STRING("freeGames"));
                }


                //Stop all reel sets just in case we're autoplaying they havent had time to stop.
                while (reelSet.Running()) {
                    reelSet.Stop();
                    reelSet.TerminateAnimations();        //!!! Terminate all animations to prevent repositionings !!!
                }

                if (FirstReelSlices != null) {
                    if (FirstReelSlices.IsEnabled()) {
                        spinButton.SetActive(false);    //Disable spin button, the player MUST collect his prize
                        return;
                    }
                }

                if (!FeatureActive) {
                    // Charges the bet; if that goes negative, ten bets are drawn from the bank.
                    // Score 3, bet 5: -2, then 48, and the bank falls by 50.
                    Score[CurrentPlayerID] -= BetAmount[CurrentPlayerID];

                    if (Score[CurrentPlayerID] < 0) {
                        SESound.PlaySoundFX("sounds/cash.ogg");
                        Score[CurrentPlayerID] += BetAmount[CurrentPlayerID] * 10;
                        BankBalance[CurrentPlayerID] -= BetAmount[CurrentPlayerID] * 10;
                    }

                    SessionSpendings[CurrentPlayerID] += BetAmount[CurrentPlayerID];
                    ScoreLabel.SetCaption(Score[CurrentPlayerID]);    //Update the game score
                }

                //!!! Pre-spin !!!
                reelSet.RandomizeReelsBack();
                // During the feature each inner reel may get a feature wildcard, symbol 14, at the
                // offset later passed to its Spin, when mRANDOM() % 20 is below the pay level's
                // MaxWildcards.
                if (FeatureActive)
                    for (int i = 1; i < reelSet.GetReelCount() - 1; i++)
                        if (SECore.mRANDOM() % 20 < ItemSize.MaxWildcards[ItemSize.PayLevel])
                            reelSet.SetReelItem(i, i * 9 + ItemSize.REEL1MOVE, 14);


                // Wild reels last one spin: the overlays are removed, the outer top cells are held
                // as wildcards, only the inner reels spin, and the flag is cleared.
                if (ReelsWild) {
                    SECore.DestroyGameWindow(FirstReelSlices);
                    SECore.DestroyGameWindow(SecondReelSlices);
                    reelSet.SetReelItem(0, 0, 14);
                    reelSet.SetReelItem(reelSet.GetReelCount() - 1, 0, 14);
                    ReelsWild = false;
                    for (int i = 1; i < reelSet.GetReelCount() - 1; i++) {
                        reelSet.Spin(i, i * 9 + ItemSize.REEL1MOVE);
                    }
                } else {
                    // Each reel's Spin argument is 9 more than its left neighbour's, starting from
                    // ItemSize.REEL1MOVE.
                    for (int i = 0; i < reelSet.GetReelCount(); i++) {
                        reelSet.Spin(i, i * 9 + ItemSize.REEL1MOVE);
                    }
                }

                for (int i = 0; i < reelSet.GetPaylineCount(); i++)
                    PaylineButtons[i].SetFlashing(false);
                //Stop the payline buttons from flashing
                reelSet.FullHighlight();        //Clear all markers
                // Per-spin state: scatter count, teepee guard, counters, payline list and the
                // auto-click flag.
                wolvesFound = 0;
                WampumJackpotTriggered = false;
                GamesPlayed[CurrentPlayerID]++;
                AutoClick = false;	//Make sure it isn't flagged as 'auto' we just clicked.
                validPaylineCount = 0;
                CanEnable = false;
                if (!FeatureActive) LastFeatureSpins[CurrentPlayerID]++;
                else CurrentFeatureSpins++;
                DisableButtons();
                gambleButton.SetActive(false);
                rouletteButton.SetActive(false);
                // Ultra-fast mode ends the spin immediately.
                if (ultraFastMode[CurrentPlayerID]) reelSet.Terminate();        // end all reels
            }
        } else {
            AutoClickStart = TPlatform.GetInstance().Timer() + 1000;
            spinButton.SetActive(false);
            //Prevent instant clicking of spin,
            //If we don't do this the player will never be able to collect any winnings
        }
    }


    //Symbol payout callbacks
    boolean GetSymbolPayout(int SymbolID, int Reps, FloatPtr Winnings) {
        return GetSymbolPayout(SymbolID, Reps, Winnings, true);
    }


    /**
     * Pays a line or scatter: bet per line (or the whole bet when DivideByPaylevel is false) times
     * WinMultiplier times the table entry for this pay level, symbol and count. Bet 20 on 20
     * lines, multiplier 2, table value 50: 1 * 2 * 50 = 100. Reps indexes from 1, so it must be at
     * least 1.
     */
    boolean GetSymbolPayout(int SymbolID, int Reps, FloatPtr Winnings, boolean DivideByPaylevel) {
        float b = BetAmount[CurrentPlayerID];
        if (DivideByPaylevel) b /= reelSet.GetPaylineCount();

        Winnings.value = (b * WinMultiplier) *
                ItemSize.SymbolPayouts[ItemSize.PayLevel][SymbolID][Reps - 1];
        return Winnings.value > 0;
    }


    /**
     * Callbacks 1 to 13 pay symbol n-1 from the payout table row of the same index.
     */
    boolean Symbol1Callback(int Reps, FloatPtr Winnings) {
        return GetSymbolPayout(0, Reps, Winnings);
    }


    boolean Symbol2Callback(int Reps, FloatPtr Winnings) {
        return GetSymbolPayout(1, Reps, Winnings);
    }


    boolean Symbol3Callback(int Reps, FloatPtr Winnings) {
        return GetSymbolPayout(2, Reps, Winnings);
    }


    boolean Symbol4Callback(int Reps, FloatPtr Winnings) {
        return GetSymbolPayout(3, Reps, Winnings);
    }


    boolean Symbol5Callback(int Reps, FloatPtr Winnings) {
        return GetSymbolPayout(4, Reps, Winnings);
    }


    /**
     * The scatter pays on the whole bet in play, and per line only while the paytable is shown.
     */
    boolean Symbol6Callback(int Reps, FloatPtr Winnings) {
        return GetSymbolPayout(5, Reps, Winnings, PaytableDialog.IsEnabled());
    }


	//free spins feature: needs 3 symbols, or 4 with 7 reels
	boolean Symbol6FeatureCallback(int apparitions, SECore.FloatPtr winnings)
	{		
		// For the paytable, only reports whether the count reaches the trigger.
		if(PaytableDialog.IsEnabled())
			return (apparitions >= 3 + (reelCount[CurrentPlayerID] == 7 ? 1 : 0));
		else if(apparitions >= (3 + (reelCount[CurrentPlayerID] == 7 ? 1 : 0)))
		{
			// Retrigger during the feature: two extra spins per scatter, so three scatters add
			// six; returning false keeps the feature from being armed again.
			if(FeatureActive)
			{
				//retrigger during the feature
				RemainingSpins += apparitions*2;
				FreeGamesLabel.SetCaption(RemainingSpins + " " + SECore.GET_STRING("freeGames"));
				SESound.PlaySoundFX("sounds/bell.ogg");	
				return false;
			}
			
			ActivateFeature = true;
		}

		// Spin awards: 3 scatters give 16 spins (not with a reel count of 7), 4 give 24, and 5 or
		// 6 give 40.
		switch(apparitions)
		{
		case 3:	if(reelCount[CurrentPlayerID] < 7)
					RemainingSpins = 16;
				break;
		case 4:	RemainingSpins = 24;
				break;
		case 5:	RemainingSpins = 40;
				break;
		case 6:	RemainingSpins = 40;
				break;
		}
		
		return ActivateFeature;
	}

	
	boolean Symbol7Callback(int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(6, apparitions, winnings);
	}

	
	boolean Symbol8Callback(int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(7, apparitions, winnings);
	}

	
	boolean Symbol9Callback(int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(8, apparitions, winnings);
	}

	
	boolean Symbol10Callback(int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(9, apparitions, winnings);
	}

	
	boolean Symbol11Callback(int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(10, apparitions, winnings);
	}

	
	boolean Symbol12Callback(int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(11, apparitions, winnings);
	}

	
	boolean Symbol13Callback(int apparitions, SECore.FloatPtr winnings)
	{
		return GetSymbolPayout(12, apparitions, winnings);
	}

	
	/**
	 * Registered as the per-reel spin-end handler; it does nothing.
	 */
	void OnReelSpinEnd(int reelID)
	{

	}

	
	/**
	 * A fireball reached a totem: finds the cell under the fireball's end point and starts that
	 * totem's animation, whose end handler OnTotemAnimationEnd awards a bonus. GameTimer resumes
	 * unless the teepee screen is up; with several totems each fireball re-enables it.
	 */
	void TotemFireballCompleted(CSEEmitter emitter)
	{
		TVec2 position = emitter.GetPosition();
		TPoint reelPos = new TPoint();
		
		reelSet.GetSymbolAtXY((int)position.x, (int)position.y, reelPos);
		int reel = reelPos.x, reelItem = reelPos.y;
		
		reelSet.SetReelItemAnimation(reel, reelItem, true, false);
		reelSet.SetAnimationLoop(reel, reelItem, false);
		reelSet.SetReelItemAnimationFrame(reel, reelItem, 0.1f);
		
		if(!SECore.IsChild(TeepeeDialog))
			GameTimer.Enable();
	}

	
	/**
	 * Spin-end handler that turns the landed reels into a result: sums line and scatter pays,
	 * records or accumulates the win, updates the counter and gamble buttons, starts the payline
	 * animation, lights the totem eyes and fires at each totem during the feature, highlights
	 * special symbols, and outside the feature checks high scores and plays win music. Setting
	 * CanEnable lets GameTimerTick move on.
	 */
	void PaylineCheck()
	{
		float CurrentWinnings = 0;

		CanEnable = true;

		validPaylineCount = 0;
		
		//sum the payline wins; a line with wildcards pays five times
		for(int i = 0; i < reelSet.GetPaylineCount(); i++)
		{
			CSEReelSet.PaylineInfo info = reelSet.GetPaylineInfo(i);
			// A line with at least one wildcard pays five times, so 10 becomes 50.
			CurrentWinnings += info.PayAmount*(1 + (info.Wildcards > 0 ? 1 : 0)*4);

			// validPaylines must already be sized to the payline count by PaylineUpdater.
			if(info.PayAmount > 0)
				validPaylines[validPaylineCount++] = i;
		}

		//add the scatter pay
		CurrentWinnings += reelSet.GetSymbolPayInfo(5);
				
		// During the feature wins accumulate and feed the jackpot; outside it Winnings is replaced
		// by this spin's win.
		if(FeatureActive)
		{
			WampumJackpot += ItemSize.JackpotFactor[ItemSize.PayLevel]*CurrentWinnings;
			WampumJackpot = Math.min(ItemSize.MaxJackpot, WampumJackpot);
			Winnings.value += CurrentWinnings;
			LargestFeatureWin[CurrentPlayerID] = Math.max(LargestFeatureWin[CurrentPlayerID], Winnings.value);
		}
		else
		{
			Winnings.value = CurrentWinnings;
			LargestWin[CurrentPlayerID] = Math.max(LargestWin[CurrentPlayerID], Winnings.value);
		}
		
		if(winCounterOn[CurrentPlayerID] && Winnings.value != 0)
			WinningsCounter.SetTargetValue(Winnings.value);
		else
			WinningsCounter.SetCurrentValue(Winnings.value);

		//did the user actually win anything?
		if(Winnings.value > 0 && !FeatureActive)
		{
			gambleButton.SetActive();
			rouletteButton.SetActive();
		}
		
		if(validPaylineCount != 0)
		{
			//animate the first payline
			paylineFlashTime = (int)TPlatform.GetInstance().Timer();
			currentPayline = 0;
			reelSet.AnimatePayline(validPaylines[0]);
			PaylineButtons[validPaylines[0]].SetFlashing(true);
		}
		
		// During the feature the eye fires are created once, when any totem (13) is visible; the
		// break only leaves the row loop, and the IsChild test keeps later totems from making
		// more.
		if(FeatureActive)
		{
			for(int i = 0; i < reelSet.GetReelCount(); i++)
			{
				for(int t = 0; t < reelSet.GetVisibleSymbols(); t++)
					if(reelSet.GetSymbolID(i, t) == 13)
					{
						//light the totem's eyes
						if(!SECore.IsChild(TotemEyes))
						{
							TotemEyes = SECore.CREATE_GAME_WINDOW("TotemEyes", new CSEFireworks(), true);
							TVec2 fireOrigin = new TVec2(46.0f, 29.0f);
							TVec2 fireSource1 = new TVec2(0.0f, 0.0f);
							TVec2 fireSource2 = new TVec2(0.0f, 0.0f);
							TotemEyes.GenerateFire(fireOrigin, fireSource1, fireSource2, 24.0f, particleGraphic).SetParticleLifetime(600);
							
							fireOrigin.x = 71; fireOrigin.y = 27;
							TotemEyes.GenerateFire(fireOrigin, fireSource1, fireSource2, 24.0f, particleGraphic).SetParticleLifetime(600);
						}

						break;
					}
				
			}
		}
		
		if(FeatureStep < 2)
		{
			if(validPaylineCount == 0)
				reelSet.NoHighlights();

			boolean somethingChanged = false;

			for(int i = 0; i < reelSet.GetReelCount(); i++)
			{
				for(int t = 0; t < reelSet.GetVisibleSymbols(); t++)
				{
					int symID = reelSet.GetSymbolID(i, t);
					
					switch(symID)
					{
					case 5:	//scatter
						if(reelSet.IsReelItemAnimated(i, t))
						{
							//highlight the scatter icon
							reelSet.HighlightSymbol(i, t);
							somethingChanged = true;
						}
						
						// Under normal-speed autoplay the scatter animation plays once instead of
						// looping.
						if(!ultraFastMode[CurrentPlayerID] && AutoPlay)
							reelSet.SetAnimationLoop(i, t, false);							
						
						break;
					case 13:	//totem
						//highlight the Totem and shoot a fireball at it
						reelSet.HighlightSymbol(i, t);
						somethingChanged = true;
						reelSet.SetReelItemAnimation(i, t, false, false);
						reelSet.SetAnimationLoop(i, t, false);
						reelSet.SetReelItemAnimationFrame(i, t, 0.1f);
						// Game logic waits until each totem's fireball lands;
						// TotemFireballCompleted re-enables it.
						GameTimer.Disable();
						int steps = (int)SECore.RANDOM(4) + 3;
						TVec2 unitDirection = new TVec2();
						TVec2 origin = new TVec2(62, 26);
						TVec2 target = new TVec2();
						reelSet.GetSymbolCenter(i, t, target);
						CSEEmitter fireball = TotemEyes.GenerateFireball(unitDirection, origin, target, 32.0f, sparksGraphic, steps);
							
						fireball.SetOnTrajectoryCompletion(new SECore.CSEEmitterEvent()
						{				
							@Override
							public void Process(CSEEmitter e)
							{
								TotemFireballCompleted(e);			
							}
						});
							
						SESound.PlaySoundFX("sounds/chime.ogg");
						break;
					case 15:
						if(reelSet.IsReelItemAnimated(i, t))
						{
							//highlight the animated icon
							reelSet.HighlightSymbol(i, t);
							reelSet.SetAnimationLoop(i, t, false);
							somethingChanged = true;
						}
						
						break;
					default:
						break;
					}
				}				
			}
			
			if(!somethingChanged && validPaylineCount == 0)
				reelSet.FullHighlight();
		}
		
		//outside the feature: highscores and win music
		if(!FeatureActive)
		{
			// Popup only for wins above 100,000 that beat the top score, and not on a spin that is
			// about to start the feature.
			if(Winnings.value > 100000 && Winnings.value > PlayerHighScores[0] && !ActivateFeature)
				TriggerNewHighscoreDialog();
	
			//did the win make the highscore table?
			if(Winnings.value >= PlayerHighScores[9])
				UpdateHighScores();
			
			//play a random win tune
			if(Winnings.value != 0)
				SESound.PlayMusic(WinMusic[(int)SECore.RANDOM(ItemSize.WIN_MUSIC_COUNT)]);
		}
	}

		
	//define the paylines for the current reel count
	void PaylineUpdater()
	{
		switch(reelSet.GetReelCount())
		{
		case 5:
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 3, 4, 5);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 2, 8, 4, 5);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 13, 14, 15);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 12, 8, 14, 15);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 8, 9, 10);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 13, 14, 10);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 3, 4, 10);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 13, 9, 5);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 13, 9, 10);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 7, 3, 9, 10);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 8, 9, 15);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 3, 9, 5);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 7, 8, 9, 5);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 13, 9, 15);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 1, 12, 3, 14, 5);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 2, 13, 4, 15);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 8, 4, 10);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 11, 7, 3, 9, 15);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 2, 13, 4, 10);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_LeftToRight, 5, 6, 12, 8, 14, 10);
			break;
		case 6:
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 2, 3, 4, 5, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 8, 9, 10, 11, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 14, 15, 16, 17, 18);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 2, 3, 4, 5, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 14, 15, 16, 17, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 2, 15, 4, 17, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 14, 3, 16, 5, 12);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 2, 15, 4, 17, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 14, 3, 16, 5, 18);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 8, 9, 10, 11, 18);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 8, 9, 10, 11, 6);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 8, 3, 10, 5, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 8, 15, 10, 17, 12);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 2, 9, 4, 11, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 14, 9, 16, 11, 18);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 2, 9, 4, 5, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 14, 9, 16, 17, 12);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 8, 3, 10, 17, 18);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 2, 9, 16, 11, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 8, 15, 10, 5, 12);
			break;
		case 7:
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 2, 3, 4, 5, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 8, 9, 10, 11, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 14, 15, 16, 17, 18);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 20, 21, 22, 23, 24);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 8, 9, 10, 11, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 14, 15, 16, 17, 24);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 8, 3, 10, 5, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 14, 21, 16, 23, 18);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 20, 15, 22, 17, 24);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 2, 9, 4, 11, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 8, 15, 10, 17, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 14, 9, 16, 11, 18);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 2, 21, 4, 23, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 20, 3, 22, 5, 24);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 2, 3, 4, 5, 12);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 20, 21, 22, 23, 18);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 14, 3, 16, 5, 18);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 8, 21, 10, 23, 12);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 14, 9, 10, 17, 24);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 8, 15, 16, 11, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 13, 2, 15, 4, 17, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 20, 9, 22, 11, 24);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 1, 2, 9, 10, 5, 6);
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 19, 20, 15, 16, 23, 24);
			
			reelSet.AddPayline(CSEReelSet.PaylineOrder.Payline_BothWays, 6, 7, 8, 3, 4, 11, 12);
			break;
		default:
			break;
		}
		
		// Sized to the lines just added, so PaylineCheck can list every paid line.
		validPaylines = new int[reelSet.GetPaylineCount()];
	}

	
	/**
	 * Launches amount fireworks from random points along the bottom edge and records the longest
	 * emitter lifetime in maxExplosionLifetime; with 0 it returns and leaves that value as it was.
	 */
	void Explode(int amount)
	{
		if(amount == 0)
			return;
		
		maxExplosionLifetime = 0;
		
		CSEFireworks fireworks = new CSEFireworks();
		SECore.AdoptChild(fireworks);
		for(int i = 0; i < amount; i++)
		{
			TVec2 position = new TVec2();
			position.x = SECore.RANDOM(800);
			position.y = 600;
			SESound.PlaySoundFX("sounds/fireworks_start.ogg");
			CSEEmitter source = fireworks.GenerateFireworks(position, starGraphic, particleGraphic, starGraphic, sparksGraphic,
					"sounds/fireworks_end.ogg");
			maxExplosionLifetime = Math.max(maxExplosionLifetime, source.GetLifetime());
			
		}
	}

	
	//fireworks drawn behind the background
	void ExplodeInBack(int amount)
	{
		for(int i = 0; i < amount; i++)
		{
			CSEFireworks fireworks = new CSEFireworks();
			SECore.AdoptChild(fireworks);
			fireworks.SetWindowDepth(background);
			TVec2 position = new TVec2();
			position.x = SECore.RANDOM(800);
			position.y = 600;
			fireworks.GenerateFireworks(position, starGraphic, particleGraphic, starGraphic, sparksGraphic);
		}
	}

	
	/**
	 * Stops all reels at once.
	 */
	void TerminateSpin()
	{
		reelSet.Terminate();
	}

	
	/**
	 * Ends the feature's free spins; GameTimerTick then moves to the totem pick after the current
	 * result.
	 */
	void TerminateFreeSpins()
	{
		RemainingSpins = 0;
	}

	
	
	/**
	 * Reveals the score label at the emitter's current step; at step 9, the last, the emitter
	 * becomes single-shot and stops moving.
	 */
	void ShowHighScoreElement (CSEEmitter emitter)
	{
		ScoreLabels[revealerEmitter.GetCurrentTrajectoryStep()].SetAlpha(1.0f);
		if (revealerEmitter.GetCurrentTrajectoryStep() == 9)
		{
			revealerEmitter.SetSingleShot();
			revealerEmitter.SetTrajectoryType(CSEEmitter.TrajectoryType.Trajectory_Straight);
			TVec2 noDirection = new TVec2(0,0);
			revealerEmitter.SetDirection(noDirection);
		}
	}

	/**
	 * Once slice 4 of the high-score dialog lands, builds the ten labels 35 px apart from y 130,
	 * zeroing unused slots and colouring slot Rank, then starts the emitter that reveals them one
	 * by one.
	 */
	void HighScoreSliceLand (int sliceID)
	{
		if (sliceID == 4)
		{			
			for (int i = 0; i < 10; i++)
			{
				ScoreLabels[i] = new CSELabel("");
				ScoreLabels[i].SetBounds(150, i * 35 + 130, 800, 50);
				ScoreLabels[i].SetAlignment(CSEFont.Text_AlignLeft);
				ScoreLabels[i].SetFont(VerdanaMed, 30);
				if (i >= ValidScores)
					PlayerHighScores[i] = 0.0f;				
				ScoreLabels[i].SetCaption("HIGHSCORE "+ (i+1) + "......." + SECore.FormatString(PlayerHighScores[i], 2));
				if ((i == Rank))
					ScoreLabels[i].SetColor(0.0f, 1.0f, 0.0f, 0.0f);
				else
					ScoreLabels[i].SetColor(0.0f, 1.0f, 1.0f, 1.0f);
				HighScores.AdoptChild(ScoreLabels[i]);
			}		
			scoreRevealer = new CSEFireworks();
			HighScores.AdoptChild(scoreRevealer);
			
			TVec2 fireOrigin = new TVec2(370.0f, 120.0f);
			TVec2 fireLeft = new TVec2(-300.0f, 0.0f);
			TVec2 fireRight = new TVec2(360.0f, 0.0f);
			TVec2 fireTop = new TVec2(0,0);
			TVec2 fireBottom = new TVec2(0,360);
			revealerEmitter = scoreRevealer.GenerateFire(fireOrigin, fireLeft, fireRight, 50, sparksGraphic, fireTop, fireBottom, 10);
			revealerEmitter.SetLifetime(1000000.0f);
			revealerEmitter.SetParticleLifetime(250.0f);
			revealerEmitter.SetMaxParticles(400);
			revealerEmitter.SetBurstCount(20);
			revealerEmitter.SetPathSpeed(0.20f);
			revealerEmitter.SetOnTrajectoryStep(new SECore.CSEEmitterEvent(){public void Process(CSEEmitter emitter){ShowHighScoreElement(emitter);}});
		}
	}

	/**
	 * Opens the high-score dialog unless it is already up; the close hotspot sits at (307,
	 * 546)-(488, 582) of its background.
	 */
	void ShowHighScores()
	{		
		if (!SECore.IsChild(HighScores))
		{
			HighScores = new CSESlicedDialog();
			HighScores.SetBounds(0,0,800,600);
			HighScores.SetBecomeOpaque(true);
			HighScoresBack = SECore.CREATE_ORPHAN_GAME_WINDOW("HighScoresBack", new CSEImage(CSETexture.Get("graphics/highscores_background.jpg")));
			HighScoresBack.SetBounds(0,0,800,600);
			TRect hotspot = new TRect (307,546,488,582);
			HighScoresBack.AddHotspot(hotspot, new SECore.CSEEvent(){public void Process(){HideHighScores();}});
						
			SECore.AdoptChild(HighScores);
			HighScores.AdoptChild(HighScoresBack);			
			HighScores.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_TopToBottomFromLeft);
			HighScores.PopIn();
			HighScores.SetOnSliceLand(new SECore.CSEReelEvent(){public void Process(int reelID){HighScoreSliceLand(reelID);}});

		}
	}

	
	/**
	 * Closes the high scores and resets the idle clock, so the menu's idle rotation starts over.
	 */
	void HideHighScores()
	{
		if (SECore.IsChild(HighScores))
		{
			SESound.PlaySoundFX("sounds/buttonpress.ogg");
			HighScores.PopOut();
			HighScores = null;
			SECore.ResetActivityTimer();
		}
	}

	/**
	 * Toggles the engine pause and the modal pause overlay together.
	 */
	void TogglePause()
	{
		SECore.Pause();	
		if (PauseDialog.IsEnabled())
		{
			PauseDialog.SetModal(false);
			PauseDialog.Disable();
		}
		else 
		{
			PauseDialog.SetModal(true);
			PauseDialog.Enable();
			PauseDialog.BringToFront();
			SECore.ForceDraw();
		}	
	}

	
	/**
	 * Reads the scores XML: playerScore nodes, in order, fill Score and BankBalance for players 0
	 * to 9, and highScore nodes fill PlayerHighScores in file order. Every player first gets 2000
	 * credits and -5000 bank, which a missing file or xml node leaves in place. Negative saved
	 * scores are raised to 0.
	 */
	void LoadHighScore()
    {
		int playerID = 0;
		ValidScores= 0;
		for (int i = 0; i < MAX_PLAYERS; i++)
		{
			Score[i] = 2000;
			BankBalance[i] = -5000;
		}
		TXmlNode root= new TXmlNode();
		if (root.ParseGameFile(ItemSize.SCORES_FILE))
			{
			TXmlNode highscores = root.GetChild("xml");
			if (highscores != null)
				{
				highscores.ResetChildren();
				// Keeps reading while either table has room, and stops at the last child.
				while ((playerID < MAX_PLAYERS) || (ValidScores < 10))
					{
					TXmlNode child;
					if ((child = highscores.GetNextChild()) != null)
					{
						String childName = child.GetName();
						if (("playerScore".equals(childName)) || ("highScore".equals(childName)))
						{
							child.SetAttribute("checksum","");
							if (("playerScore".equals(childName)) && (playerID < MAX_PLAYERS))
							{
								Score[playerID] = Float.valueOf(child.GetAttribute("score"));
								BankBalance[playerID] = Float.valueOf(child.GetAttribute("bank"));
								if (Score[playerID] < 0) Score[playerID] = 0.0f;
								playerID++;
							}
							else if (("highScore".equals(childName)) && (ValidScores < 10))
							{
								PlayerHighScores[ValidScores] = Float.valueOf(child.GetAttribute("value"));
								ValidScores++;
							}
						}
					}
					else break;
				}
			}
		}
	}

	/**
	 * Writes all ten player balances and the first ValidScores high scores to the scores XML.
	 */
	void SaveHighScores()
	{	
		TXmlNode highscores = new TXmlNode();
		for (int i = 0; i < MAX_PLAYERS; i++)
		{
			TXmlNode child = highscores.CreateChild("playerScore");
			
			child.SetAttribute("score", String.valueOf(Score[i]));	
			child.SetAttribute("bank", String.valueOf(BankBalance[i]));						
		}	
		for (int i = 0; i< ValidScores; i++)
		{
			TXmlNode child = highscores.CreateChild("highScore");
			child.SetAttribute("value", String.valueOf(PlayerHighScores[i]));	
		}
		// A failure to open or write the file is only logged, and the in-memory tables are left
		// unchanged.
		try
		{
			FileOutputStream fos = AppView.GetInstance().getContext().openFileOutput(ItemSize.SCORES_FILE, Context.MODE_PRIVATE);
			PrintWriter f = new PrintWriter(fos);
			f.write(highscores.AsString());
			f.close();		
			fos.close();
		}
		catch (Exception e)
		{
			AppDelegate.LogError("SaveHighScores failed");
		}
	}

	
	/**
	 * Inserts a positive win into the high-score table, then saves. Scores [500, 300, 200],
	 * ValidScores 3, Rank 10, win 350: i is 1, entries 3 and 2 take the values above them, giving
	 * [500, 350, 300, 200], Rank 1 and ValidScores 4. When the win first beats slot Rank, the slot
	 * already holding this session's entry, that slot is overwritten instead.
	 */
	void UpdateHighScores()
	{
		if (Winnings.value > 0)
		{
			for (int i = 0; i < 10; i++)
				if (Winnings.value > PlayerHighScores [i])					
					if (i != Rank)
					{
						for (int j = Math.min(9, ValidScores); j > i; j--)
							PlayerHighScores[j] = PlayerHighScores[j - 1];
						PlayerHighScores[i] = Winnings.value;							
						if (i < Rank)
							Rank = i;
						ValidScores = Math.min(10, ValidScores + 1);
						break;
					}
					else 
					{					
						PlayerHighScores[Rank] = Winnings.value; 						
						break;
					} 
					
			SaveGameData(true, false);
		}
	}

	/**
	 * Flat reel layout, reel mode 1: no bend or mask, full size, bounds from ItemSize.ReelsetRect;
	 * moves the multiplier label above the reels and puts any walker on the square path, flipped.
	 */
	void Set2DMode()
	{
		CurrentReelMode = 1;
		reelSet.SetMaxBend(0.0f);
		reelSet.SetMinSize(1.0f);
		reelSet.SetBorderSize();
		reelSet.SetBoundsRect(ItemSize.ReelsetRect.x1, ItemSize.ReelsetRect.y1, ItemSize.ReelsetRect.x2, ItemSize.ReelsetRect.y2);
		reelSet.SetReelMask(null);
		reelSet.SetSymbolDetail(1);
		if (SECore.IsChild(MultiplierLabel))
			MultiplierLabel.SetBounds(543, ItemSize.ReelsetRect.y1 - 30,200, 50);	
				
		if (WalkingIndian != null)
		{
			CSEShape WalkShape = new CSEShape();
			WalkShape.LoadFromFile("resources/indianwalksquare.path");
			WalkingIndian.SetTrajectory(WalkShape);	
			WalkingIndian.Flip();
		}
	}

	
	/**
	 * Transition-end handler after a gamble game closes: adopts both dialogs back onto the screen
	 * out of the tile dialog, clears their handlers, disables the dialogs and games, and resumes
	 * GameTimer.
	 */
	void UnloadGambles()
	{
		SECore.AdoptChild(RouletteDialog);
		SECore.AdoptChild(DoubleUpDialog);		
		
		DoubleUpDialog.SetOnTransitionEnd(null);
		RouletteDialog.SetOnTransitionEnd(null);		

		DoubleUpDialog.Disable();
		RouletteDialog.Disable();
		Roulette.Disable();
		DoubleUp.Disable();		
		GameTimer.Enable();
	}
	
	
	/**
	 * Roulette's disable handler: wraps the roulette dialog in a 20x15 tile dialog that tiles out
	 * in one of eight random directions and then calls UnloadGambles; the counter shows the win as
	 * the game left it.
	 */
	void DisableRoulette()
	{
		CSETileDialog tileDialog = new CSETileDialog();
		SECore.AdoptChild(tileDialog);
		RouletteDialog.SetModal(false);
		RouletteDialog.SetOpaque(false);
		tileDialog.SetNumberOfTiles(20, 15);
		tileDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int)SECore.RANDOM(8)));
		tileDialog.AdoptChild(RouletteDialog);
		tileDialog.SetOnTransitionEnd(new SECore.CSEEvent(){public void Process(){UnloadGambles();}});

		tileDialog.PopOut();
		WinningsCounter.SetCurrentValue(Winnings.value);		
	}

	
	/**
	 * Card game counterpart of DisableRoulette.
	 */
	void DisableDoubleUp()
	{
		CSETileDialog tileDialog = new CSETileDialog();
		
		tileDialog.SetBounds(0,0,800,600);
		SECore.AdoptChild(tileDialog);
		DoubleUpDialog.SetModal(false);
		DoubleUpDialog.SetOpaque(false);
		tileDialog.SetNumberOfTiles(20, 15);
		tileDialog.SetTileDirection(CSETileDialog.TileDirection.forValue((int)SECore.RANDOM(8)));
		tileDialog.AdoptChild(DoubleUpDialog);
		tileDialog.SetOnTransitionEnd(new SECore.CSEEvent(){public void Process(){UnloadGambles();}});	
		tileDialog.PopOut();	
	}

		
	/**
	 * Ten-second sandstorm entering from the left edge at mid-height.
	 */
	void GenerateSandstorm()
	{
		CSEFireworks sandstormEffect = new CSEFireworks();
		SECore.AdoptChild(sandstormEffect);
		TVec2 stormOrigin = new TVec2(-200,300);
		sandstormEffect.GenerateSandStorm(stormOrigin, CSETexture.Get("graphics/sandstorm.png")).SetLifetime(10000.0f);
	}

	
	void GenerateSnow()
	{		
		CSEFireworks snow = new CSEFireworks();
		SECore.AdoptChild(snow);
		TVec2 snowOrigin = new TVec2(400,0);
		TVec2 snowLeft = new TVec2(-400,0);
		TVec2 snowRight = new TVec2(400,0);
		snow.GenerateSnow(snowOrigin, snowLeft, snowRight, 15, particleGraphic).SetLifetime(10000);
	}

	
	void GenerateFireworks()
	{
		Explode(15);
	}

	void GenerateFireworksInTheBack()
	{		
		ExplodeInBack(20);
	}

	
	/**
	 * When slice 5, the last of six, of the first-reel overlay bounces back, the outer reels turn
	 * wild for the next spin: their top cells become wildcards (14) and are highlighted, the
	 * overlays are dropped, and GameTimer resumes unless the teepee screen is up.
	 */
	void OnSecondReelSliceLand( int sliceID)
	{
		if (sliceID == 5)
		{
			FirstReelSlices.Disable();
			SecondReelSlices.Disable();
			ReelsWild = true;
			reelSet.SetReelItem(0, 0, 14);
			reelSet.SetReelItem(reelSet.GetReelCount() - 1, 0, 14);
			reelSet.HighlightSymbol(0, 0);
			reelSet.HighlightSymbol (reelSet.GetReelCount() - 1, 0);
			FirstReelSlices = null;
			SecondReelSlices = null;		
			if (!SECore.IsChild(TeepeeDialog)) 
				GameTimer.Enable();			
		}	
	}

	void EdgeReelsFirstDraw()
	{
		SESound.PlaySoundFX("sounds/windchime.ogg");
	}

	
	/**
	 * Wild-reels bonus in flat mode: pauses the game and slices wildcard images in over the first
	 * and last reels. Each overlay is about one reel wide, (ReelsetRect width / reel count) - 10,
	 * plus 1; a 600-wide area with five reels gives 111. OnSecondReelSliceLand finishes the bonus.
	 */
	void TriggerWildReels()
	{		
		GameTimer.Disable(); //HOLD ON THE CALCULATING FEATURE FOR A SEC
		
		CSEImage FirstReelWildcard = new  CSEImage(CSETexture.Get("graphics/featurewildcard.jpg"), ItemSize.FEATURE_WILD_WIDTH, ItemSize.FEATURE_WILD_HEIGHT);
		CSEImage LastReelWildcard = new CSEImage(CSETexture.Get("graphics/featurewildcard.jpg"), ItemSize.FEATURE_WILD_WIDTH, ItemSize.FEATURE_WILD_HEIGHT);
		FirstReelWildcard.SetAnimation(false);
		LastReelWildcard.SetAnimation(false);
		float width = (ItemSize.ReelsetRect.x2 - ItemSize.ReelsetRect.x1) / (float)reelSet.GetReelCount() - 10.0f;
	
		FirstReelWildcard.SetBounds(0,0,(int)(width+1),ItemSize.ReelsetRect.y2 - ItemSize.ReelsetRect.y1);
		LastReelWildcard.SetBounds(0,0,(int)(width+1),ItemSize.ReelsetRect.y2 - ItemSize.ReelsetRect.y1);
		FirstReelSlices = SECore.CREATE_GAME_WINDOW("FirstReelSlices", new CSESlicedDialog(), true);
		SecondReelSlices = SECore.CREATE_GAME_WINDOW("SecondReelSlices", new CSESlicedDialog(), true);
		FirstReelSlices.AdoptChild(FirstReelWildcard);
		SecondReelSlices.AdoptChild(LastReelWildcard);
		
		FirstReelSlices.SetBounds((int)(ItemSize.ReelsetRect.x1 + 5.0f), ItemSize.ReelsetRect.y1, (int)(width+1), ItemSize.ReelsetRect.y2 - ItemSize.ReelsetRect.y1);
		SecondReelSlices.SetBounds((int)(ItemSize.ReelsetRect.x2 - width - 5.0f), ItemSize.ReelsetRect.y1,(int)(width+1) ,ItemSize.ReelsetRect.y2 - ItemSize.ReelsetRect.y1);
		
		FirstReelSlices.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_LeftToRightFromTop);
		SecondReelSlices.SetSliceDirection(CSESlicedDialog.SliceDirection.Slice_RightToLeftFromTop);
		FirstReelSlices.SetPopupSpeed(15);
		SecondReelSlices.SetPopupSpeed(15);
		FirstReelSlices.SetBounceOffset(25);
		SecondReelSlices.SetBounceOffset(25);
		FirstReelSlices.SetOnSliceBouncedBack(new SECore.CSEReelEvent(){ public void Process(int reelID) {OnSecondReelSliceLand(reelID);}});		
		SecondReelSlices.SetOnFirstDraw(new  SECore.CSEEvent() {public void Process() {EdgeReelsFirstDraw();}});		
		secondReelSlice = 0;
		FirstReelSlices.SetNumberOfSlices(6);
		SecondReelSlices.SetNumberOfSlices(6);
		FirstReelSlices.PopIn(0.15f, false, true);
		SecondReelSlices.PopIn(0.15f, false, true);
		// Keeps any open dialog above the new overlays.
		if (SECore.IsChild(TeepeeDialog)) TeepeeDialog.BringToFront();
		if (SECore.IsChild(StatsScreen)) StatsScreen.BringToFront();
		if (SECore.IsChild(HighScores)) HighScores.BringToFront();
		if (SECore.IsChild(CreditsScreen)) CreditsScreen.BringToFront();
		if (SECore.IsChild(ShortcutsScreen)) ShortcutsScreen.BringToFront();
	}

	
	/**
	 * Bonus for a landed totem, rolled from six: 0 one extra spin, 1 five spins, 2 fifty line
	 * bets, 3 doubles the jackpot, 4 raises the multiplier by 1 up to 7, 5 the wild reels. Some
	 * rolls are downgraded first, and the matching animation is put on the totem.
	 */
	void OnTotemAnimationEnd (int reelID, int symbolID)
	{
		int totemBonus = (int)SECore.RANDOM(6.0f); //Rolls one of the six totem bonuses
		
		// A jackpot double can fall back to one spin, tested with RANDOM(WampumJackpot / 5000);
		// five spins likewise with RANDOM(RemainingSpins / 5); wild reels with no spins left
		// become a jackpot double.
		if (totemBonus == 3)
			if ((int)SECore.RANDOM(WampumJackpot / 5000) > 0) totemBonus = 0;
		if (totemBonus == 1)
			if ((int)SECore.RANDOM(RemainingSpins / 5) > 0) totemBonus = 0;
		if (totemBonus == 5)
			if (RemainingSpins == 0) totemBonus = 3;
		
		reelSet.SetReelItemImage(reelID, symbolID, totemBonuses[ totemBonus ], 1.0f);
			
		reelSet.SetReelItemAnimation(reelID, symbolID, true, false);
		reelSet.SetAnimationLoop(reelID, symbolID, false);
		reelSet.SetReelItemAnimationFrame(reelID, symbolID,0.1f);
		
		switch (totemBonus)
		{
			case 0 : 
			RemainingSpins++;
			SESound.PlaySoundFX("sounds/bell.ogg");
			break;
			case 1 : 
				RemainingSpins += 5;
			SESound.PlaySoundFX("sounds/bell.ogg");
			break;
			case 2 : 
				// Fifty line bets: a bet of 20 on 20 lines gives 50 * 20 / 20 = 50, which also
				// feeds the jackpot.
				float winAmount = 50.0f * BetAmount[CurrentPlayerID] / reelSet.GetPaylineCount();
				Winnings.value += winAmount;			
				WampumJackpot += ItemSize.JackpotFactor[ItemSize.PayLevel] * winAmount;
				WampumJackpot = Math.min(WampumJackpot, ItemSize.MaxJackpot);
				WinningsCounter.SetTargetValue(Winnings.value);
			break;
			case 3 :
				WampumJackpot *= 2.0f;
				WampumJackpot = Math.min(WampumJackpot, ItemSize.MaxJackpot);
			break;
			case 4 :
			WinMultiplier = Math.min(7, WinMultiplier + 1.0f);
			break;
			case 5 : 
				// In flat mode the overlays start unless they are already up, in which case the
				// method returns early; in any other mode ReelsWild is set directly.
				if (CurrentReelMode == 1)
				{
					if (!SECore.IsChild(FirstReelSlices))
						TriggerWildReels();
					else
						return;
				}
				else 
					ReelsWild = true;
			break;			
		}		
		LargestFeatureWin[CurrentPlayerID] = Math.max(LargestFeatureWin[CurrentPlayerID], Winnings.value);
	}

	
	/**
	 * Any totem counts.
	 */
	boolean FeatureTotemCallback(int apparitions, SECore.FloatPtr winnings)
	{
		return (apparitions) > 0;
	}

	
	
	/**
	 * Three golden wolves trigger.
	 */
	boolean GoldenWolfFeatureCallback(int apparitions, SECore.FloatPtr winnings)
	{
		return (apparitions) >= 3;
	}


	/**
	 * Global-event form of mZoomOutWampumTreasure, fired WAMPUM_DELAY after a three-of-a-kind.
	 */
	public static class ZoomOutWampumTreasure extends SECore.CSEEvent
	{
		public void Process()
		{
			m.mZoomOutWampumTreasure();
		}
	}


	/**
	 * Closes the teepee screen: returns the jackpot label to its game-screen spot, stops the
	 * automatic pick poll, restarts the feature music if still in the feature, and resumes
	 * GameTimer.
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
		if ( ( playFeatureMusic[CurrentPlayerID] )  && FeatureActive )
			SESound.PlayMusic( "music/featuremusic.ogg", true );
		GameTimer.Enable();
	}


	/**
	 * Zooms the teepee dialog back out to the last opened teepee. Each case is
	 * BonusStartRect[lastBonus] as a 40x40 rectangle, so teepee 6 gives (243, 379)-(283, 419).
	 * HideWampumTreasure runs when the zoom ends.
	 */
	void mZoomOutWampumTreasure()
	{
		TRect zoomStart = new TRect( -400, -300, 1200, 900 );
		TRect zoomArea = new TRect();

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


	/**
	 * Opens a teepee if no reveal is in progress: plays its opening animation, then ShowBonus. Its
	 * hotspot is removed so it opens only once, and CanClickAgain stays false until
	 * CheckWampumBonuses runs after the reveal.
	 */
	void ClickOnTeepee( int index )
	{
		if ( CanClickAgain )
		{
			// Kept in a static field for the animation-end handler below.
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
			WampumTeepees[ index ].RemoveHotspot( 0 );
			SESound.PlaySoundFX( "sounds/buttonpress.ogg" );
			AutoplayFeature = false;
			CanClickAgain = false;
		}
	}


	/**
	 * Shows the bonus behind a teepee, spinning it and scaling it from its small start rectangle
	 * to its large end rectangle; CheckWampumBonuses runs when it finishes.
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


	/**
	 * Slides and fades the jackpot dialog away, then zooms out of the teepee screen.
	 */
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


	/**
	 * Polled every 100 ms and also called by tapping the dialog; once the counter exists and has
	 * finished, it stops polling and schedules HideJackpotScreenItems after WAMPUM_DELAY.
	 */
	void mHideJackpotWon()
	{
		if ( ( canHideJackpot ) && ( jackpotCounter.GetCurrentValue() == jackpotCounter.GetTargetValue() ) )
		{
			canHideJackpot = false;
			SECore.UnregisterGlobalEvent( ( new SECore.FncPointer< HideJackpotWon >() {} ).GetInstance() );
			SECore.RegisterGlobalEvent( ( new SECore.FncPointer< HideJackpotScreenItems >() {} ).GetInstance(), ItemSize.WAMPUM_DELAY, false );
		}
	}


	/**
	 * The fireball landed: adds a counter showing the jackpot, in a smaller font above 1,000,000,
	 * and resets the jackpot to 10000. The prize was already added to Winnings in
	 * CheckWampumBonuses. Swaps the auto-pick poll for the close poll.
	 */
	void AddJackpotWinCounter( CSEEmitter emitter )
	{
		jackpotCounter = new CSECounter( true );
		JackpotWonDialog.AdoptChild( jackpotCounter );
		jackpotCounter.SetFont( VerdanaBig );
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
		WampumJackpot = 10000.0f;
		canHideJackpot = true;

		SECore.UnregisterGlobalEvent( ( new SECore.FncPointer< CheckWampumScreenAutofeature >() {} ).GetInstance() );
		SECore.RegisterGlobalEvent( ( new SECore.FncPointer< HideJackpotWon >() {} ).GetInstance(), 100, true );
	}


	/**
	 * After the jackpot dialog arrives: dims its background and sends a fireball from the fire at
	 * (67, 170) to (365, 190), with a random step count of at least 3.
	 */
	void GenerateWampumFireball()
	{
		JackpotWonDialog.FadeBackground( 1.0f, 0.3f );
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


	/**
	 * Runs after each reveal and allows clicks again. Three of one bonus type pays it, 2000, 10000
	 * or the jackpot, and every teepee then loses its hotspot. The ten teepees hold 3 jackpots, 3
	 * of 10000 and 4 of 2000, so the seventh reveal at the latest completes a set, since 2 + 2 + 2
	 * = 6 come before it.
	 */
	void CheckWampumBonuses()
	{
		int win2000Count 			= 0;
		int win10000Count 		= 0;
		int jackpotCount 	= 0;
		CanClickAgain = true;

		int i;
		for ( i = 0; i < 10; i++ )
		{
			if ( WampumBonuses[i].IsEnabled() )
			{
				if ( WampumBonuses[i].GetGraphic() == WampumJackpotImg )
					jackpotCount++;

				if ( WampumBonuses[i].GetGraphic() == WampumWin2000Img )
					win2000Count++;

				if ( WampumBonuses[i].GetGraphic() == WampumWin10000Img )
					win10000Count++;
			}
		}

		if ( win2000Count == 3 )
		{
			Winnings.value += 2000.0f;
			WinningsCounter.SetTargetValue( Winnings.value );
			for ( i = 0; i < 10; i++ )
				WampumTeepees[i].RemoveHotspot( 0 );
			SECore.RegisterGlobalEvent( ( new SECore.FncPointer< ZoomOutWampumTreasure >() {} ).GetInstance(), ItemSize.WAMPUM_DELAY, false );
		}

		if ( win10000Count == 3 )
		{
			Winnings.value += 10000.0f;
			WinningsCounter.SetTargetValue( Winnings.value );
			for ( i = 0; i < 10; i++ )
				WampumTeepees[i].RemoveHotspot( 0 );
			SECore.RegisterGlobalEvent( ( new SECore.FncPointer< ZoomOutWampumTreasure >() {} ).GetInstance(), ItemSize.WAMPUM_DELAY, false );
		}

		// The jackpot adds the whole WampumJackpot at once and shows a dialog; the counter and the
		// reset follow when its fireball lands.
		if ( jackpotCount == 3 )
		{
			for ( i = 0; i < 10; i++ )
				WampumTeepees[i].RemoveHotspot( 0 );

			canHideJackpot = false;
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
		if ( ( AutoplayFeature ) && ( SECore.GetTimeSinceLastActivity() > ( FeatureTimerInterval[ CurrentPlayerID ] * 1000 + 2000 ) ) && ( ! SECore.IsChild( JackpotWonDialog ) ) )
		{
			int teepee = ( int ) SECore.RANDOM( 10.0f );
			if ( WampumTeepees[ teepee ].GetHotspotCount() != 0 )
			{
				// Simulate a click on the randomly chosen teepee
				WampumTeepees[ teepee ].GetOnHotspot( 0 ).Process();
				AutoplayFeature = true;
			}
		}
	}



	void GoldenWolfAnimationEnd(int reelID, int symbolID)
	{
		if (!WampumJackpotTriggered)
		{
			Log.v("iEngine App", "Golden Wolf Animation End");
			WampumJackpotTriggered = true;
			CSETexture tentmask = CSETexture.Get("graphics/tentmask.png");
			CSETexture tentcover = CSETexture.Get("graphics/tentcover.png");
			TeepeeDialog = new CSEZoomDialog();
			TeepeeDialog.SetBecomeOpaque(true);
			TeepeeDialog.SetModal(true);
			TeepeeDialog.SetBounds(0,0,800,600);
			TeepeeDialog.SetZoomMask(tentmask,0,0);
			TeepeeDialog.SetZoomCover(tentcover, 0, 0);
			SECore.AdoptChild(TeepeeDialog);
			CSETexture TeepeeAnimation = CSETexture.Get("graphics/tentopening.png");
			WampumJackpotImg = CSETexture.Get("graphics/totemgoldframes.png");
			WampumWin2000Img = CSETexture.Get("graphics/bonus2000.png");
			WampumWin10000Img = CSETexture.Get("graphics/bonus10000.png");

			//Place the background
			CSEImage TeepeeBackground = new CSEImage(CSETexture.Get("graphics/chiefsjackpot.jpg"));
			TeepeeBackground.SetBounds(0,0,800,600);
			TeepeeDialog.AdoptChild(TeepeeBackground);

			//Bonuses to hand out over the ten teepees:
			//3 jackpots, 3 wins of 10000 and 4 wins of 2000.
			CSETexture[] wins = new CSETexture[] {WampumJackpotImg, WampumWin2000Img, WampumWin10000Img};
			int[] possibleWins = {0,0,0,2,2,2,1,1,1,1};
			int winsCount = 10;
			int currentWinPosition;
			for (int i=0; i<10; i++)
			{
				WampumTeepees[i] = new CSEImage(TeepeeAnimation, ItemSize.TEEPEE_WIDTH, ItemSize.TEEPEE_HEIGHT);
				TeepeeDialog.AdoptChild(WampumTeepees[i]);
				currentWinPosition = (int)SECore.RANDOM(winsCount);
				WampumBonuses[i] = new CSEImage(wins[possibleWins[currentWinPosition]], ItemSize.TEEPEE_BONUS_WIDTH, ItemSize.TEEPEE_BONUS_HEIGHT);
				TeepeeDialog.AdoptChild(WampumBonuses[i]);
				WampumBonuses[i].SetBounds( BonusStartRect[i].x1, BonusStartRect[i].y1, BonusStartRect[i].x2, BonusStartRect[i].y2);
				WampumBonuses[i].SetShadow(true, 0.5f, 4, 4);
				WampumBonuses[i].Disable();

				//remove the current win position
				for (int j=currentWinPosition+1; j<winsCount; j++)
				{
					possibleWins[j-1] = possibleWins[j];
				}
				winsCount--;
			}

			WampumTeepees[0].SetBounds( 23, 124, 162, 179);
			WampumTeepees[1].SetBounds(175, 124, 162, 179);
			WampumTeepees[2].SetBounds(328, 124, 162, 179);
			WampumTeepees[3].SetBounds(480, 124, 162, 179);
			WampumTeepees[4].SetBounds(632, 124, 162, 179);
			WampumTeepees[5].SetBounds( 23, 273, 162, 179);
			WampumTeepees[6].SetBounds(175, 273, 162, 179);
			WampumTeepees[7].SetBounds(328, 273, 162, 179);
			WampumTeepees[8].SetBounds(480, 273, 162, 179);
			WampumTeepees[9].SetBounds(632, 273, 162, 179);

			TRect hotspot = new TRect(0, 0, 162, 179);
			WampumTeepees[0].AddHotspot(hotspot, new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					ClickOnTeepee(0);
				}
			});
			WampumTeepees[1].AddHotspot(hotspot, new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					ClickOnTeepee(1);
				}
			});
			WampumTeepees[2].AddHotspot(hotspot, new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					ClickOnTeepee(2);
				}
			});
			WampumTeepees[3].AddHotspot(hotspot, new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					ClickOnTeepee(3);
				}
			});
			WampumTeepees[4].AddHotspot(hotspot, new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					ClickOnTeepee(4);
				}
			});
			WampumTeepees[5].AddHotspot(hotspot, new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					ClickOnTeepee(5);
				}
			});
			WampumTeepees[6].AddHotspot(hotspot, new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					ClickOnTeepee(6);
				}
			});
			WampumTeepees[7].AddHotspot(hotspot, new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					ClickOnTeepee(7);
				}
			});
			WampumTeepees[8].AddHotspot(hotspot, new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					ClickOnTeepee(8);
				}
			});
			WampumTeepees[9].AddHotspot(hotspot, new SECore.CSEEvent()
			{
				@Override
				public void Process()
				{
					ClickOnTeepee(9);
				}
			});

			TeepeeDialog.AdoptChild(JackpotLabel);
			JackpotLabel.SetBounds(575,22,192,38);
			JackpotLabel.SetAlignment(CSEFont.Text_AlignCenter);

			//Zoom into a random teepee
			TRect zoomStart = new TRect(-400, -300, 1200, 900);
			TRect zoomArea = new TRect();

			switch((int)SECore.RANDOM(10.0f))
			{
			case 0:
				zoomArea.x1 = 90;  zoomArea.y1 = 229;
				zoomArea.x2 = 130; zoomArea.y2 = 269;
				break;
			case 1:
				zoomArea.x1 = 243;  zoomArea.y1 = 229;
				zoomArea.x2 = 283; zoomArea.y2 = 269;
				break;
			case 2:
				zoomArea.x1 = 395;  zoomArea.y1 = 229;
				zoomArea.x2 = 435; zoomArea.y2 = 269;
				break;
			case 3:
				zoomArea.x1 = 548;  zoomArea.y1 = 229;
				zoomArea.x2 = 588; zoomArea.y2 = 269;
				break;
			case 4:
				zoomArea.x1 = 700;  zoomArea.y1 = 229;
				zoomArea.x2 = 740; zoomArea.y2 = 269;
				break;
			case 5:
				zoomArea.x1 = 90;  zoomArea.y1 = 379;
				zoomArea.x2 = 130; zoomArea.y2 = 419;
				break;
			case 6:
				zoomArea.x1 = 243;  zoomArea.y1 = 379;
				zoomArea.x2 = 283; zoomArea.y2 = 419;
				break;
			case 7:
				zoomArea.x1 = 395;  zoomArea.y1 = 379;
				zoomArea.x2 = 435; zoomArea.y2 = 419;
				break;
			case 8:
				zoomArea.x1 = 548;  zoomArea.y1 = 379;
				zoomArea.x2 = 588; zoomArea.y2 = 419;
				break;
			case 9:
				zoomArea.x1 = 700;  zoomArea.y1 = 379;
				zoomArea.x2 = 740; zoomArea.y2 = 419;
				break;
			}

			TeepeeDialog.ZoomIn(zoomArea, zoomStart, 250);
			SESound.PlaySoundFX("sounds/mystical.ogg");
			SECore.ResetActivityTimer();

			SECore.RegisterGlobalEvent(new SECore.FncPointer<CheckWampumScreenAutofeature>()
			{
			}.GetInstance(), 1, true);
			CanClickAgain = true;
			AutoplayFeature = true;
			SESound.StopAllMusic();
			SESound.PlayMusic(WinMusic[1]);

			GameTimer.Disable();
		} //End if not WampumJackpotTriggered
	}
 //End GoldenWolfAnimationEnd

	void TriggerWampumFeature()
	{
		GoldenWolfAnimationEnd(0, 0);
	}


	//Come from the feature screen and load the feature
	void FeatureScreenClick()
	{
		if (!SECore.IsChild(featureFX))
		{
			reelSet.AddSymbol(CSETexture.Get("graphics/totemanimated.jpg"), ItemSize.REEL_ITEM_WIDTH, ItemSize.REEL_ITEM_HEIGHT, 0, new SECore.CSESymbolEvent()
			{
				@Override
				public boolean Process(int apparitions, SECore.FloatPtr winnings)
				{
					return FeatureTotemCallback(apparitions, winnings);
				}
			}, null, true, false, 1, new SECore.CSEAnimationEvent()
			{
				@Override
				public void Process(int reelID, int symbolID)
				{
					OnTotemAnimationEnd(reelID, symbolID);
				}
			},0.625f);
			reelSet.AddSymbol(CSETexture.Get("graphics/featurewildcard.jpg"), ItemSize.FEATURE_WILD_WIDTH, ItemSize.FEATURE_WILD_HEIGHT, 0, null, null, false, true, (reelCount[CurrentPlayerID] == 7) ? 4 : 3, null,0.125f);
			reelSet.AddSymbol(CSETexture.Get("graphics/goldenwolf.jpg"), ItemSize.REEL_ITEM_WIDTH, ItemSize.REEL_ITEM_HEIGHT, 0, null, new SECore.CSESymbolEvent()
			{
				@Override
				public boolean Process(int apparitions, SECore.FloatPtr winnings)
				{
					return GoldenWolfFeatureCallback(apparitions, winnings);
				}
			}, true, false, 1, new SECore.CSEAnimationEvent()
			{
				@Override
				public void Process(int reelID, int symbolID)
				{
					GoldenWolfAnimationEnd(reelID, symbolID);
				}
			}, 0.125f);

			//Game Internals for Bonus Round
			if (reelSet.GetReelCount() == 5)
			{
				reelSet.SetSymbolMaxShowsOnReels(5, 5, 2, 1, 1, 1, 2);
				reelSet.SetSymbolMaxShowsOnReels(8, 5, 0, 0, 0, 0, 0);
				reelSet.SetSymbolMaxShowsOnReels(13, 5, 0, 2, 0, 2, 0);
				reelSet.SetSymbolMaxShowsOnReels(15, 5, 5, 0, 5, 0, 5);
			}
			else
			{
				reelSet.SetSymbolMaxShowsOnReels(5, 6, 1, 1, 1, 1, 0, 0);
				reelSet.SetSymbolMaxShowsOnReels(8, 6, 0, 0, 0, 0, 0, 0);
				reelSet.SetSymbolMaxShowsOnReels(13, 6, 0, 2, 0, 0, 2, 0);
				reelSet.SetSymbolMaxShowsOnReels(15, 6, 0, 5, 0, 5, 0, 5);
			}

			featureStarted = 0;
			SECore.AdoptChild(GameTimer);
			FeatureScreen.SetBackgroundColor(1);
			SECore.DestroyGameWindow(FeatureScreen);
			FeatureScreen = null;
		} //End if featureFX is not a child
	}


	//Destroy the feature and place the wildcard and scatter back
	void DeactivateFeature()
	{
		SESound.StopMusic("music/ghmusic.ogg");
		AverageFeatureSpins[CurrentPlayerID] = ((AverageFeatureSpins[CurrentPlayerID] *
			(FeaturesPlayed[CurrentPlayerID]-1L)) + CurrentFeatureSpins) / FeaturesPlayed[CurrentPlayerID];
		WinMultiplier = 1.0f;
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RandomizeReels();
		reelSet.SetSymbolMaxShows(8, ItemSize.MaxWildcards[ItemSize.PayLevel]); //wildcard counts
		reelSet.SetSymbolMaxShows(5, ItemSize.MaxScatters[ItemSize.PayLevel]); //scatter counts
		FreeGamesLabel.SetCaption(SECore.GET_STRING("freeGamesComplete"));
		FeatureActive = false;
		FeatureStep = 0;

		//Clear the active paylines
		if (validPaylineCount != 0)
		{
			validPaylineCount = 0;
			PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
			reelSet.FullHighlight();
		}

		AutoPlay = AutoplayWasDown;
		if (AutoPlay)
		{
			autoplayButton.SetNormalID(1);
			autoplayButton.SetMouseoverID(1);
		}
		else
		{
			autoplayButton.SetNormalID(0);
			autoplayButton.SetMouseoverID(0);
		}
	}


	//Disable all buttons
	void DisableButtons()
	{
		spinButton.SetActive(false);
		betUpButton.SetActive(false);
		betDownButton.SetActive(false);
	}


	//Enable the buttons that the current bet allows
	void EnableButtons()
	{
		spinButton.SetActive();
		if (BetAmount[CurrentPlayerID] < 500.0f)
		{ betUpButton.SetActive(); }
		if (BetAmount[CurrentPlayerID] > 1.0f)
		{ betDownButton.SetActive(); }
	}


	//If the player clicks the 5 reel button, switch to 5 reels.
	void Set5Reels()
	{
		//cannot change reel size when the reels are running
		if ((!reelSet.IsEnabled() || !reelSet.Running()) &&
				!FeatureActive)
		{
			//disable all active paylines if a change is being made
			if (validPaylineCount != 0)
			{
				PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
				validPaylineCount = 0;
				validPaylines = null;
			}

			reelCount[CurrentPlayerID] = 5;
			reelSet.SetReelCount(5);
			reelSet.SetVisibleSymbols(3);
			reelSet.RandomizeReels();
			if (OptionsScreen != null)
			{
				Play5Reel.SetChecked(true);
				Play6Reel.SetChecked(false);
			}
		}
	}


	//If the player clicks the 6 reel button, switch to 6 reels.
	void Set6Reels()
	{
		//cannot change reel size when the reels are running
		if ((!reelSet.IsEnabled() || !reelSet.Running()) &&
				!FeatureActive)
		{
			//disable all active paylines if a change is being made
			if (validPaylineCount != 0)
			{
				PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
				validPaylineCount = 0;
				validPaylines = null;
			}

			reelCount[CurrentPlayerID] = 6;
			reelSet.SetReelCount(6);
			reelSet.SetVisibleSymbols(3);
			reelSet.RandomizeReels();
			if (OptionsScreen != null)
			{
				Play5Reel.SetChecked(false);
				Play6Reel.SetChecked(true);
			}
		}
	}


	void HideTheSlicedDialog()
	{
		SlicedDialog.PopOut();
	}


	//Sorts CreditsNames[categoryID] from start to end (inclusive)
	void QuickSort(int categoryID, int start, int end)
	{
		int first = start;
		int last = end;
		boolean burnLeft = true;

		if (start < end)
		{
			while(first < last)
			{
				if(CreditsNames[categoryID][first].compareTo(CreditsNames[categoryID][last])>0)
				{
					String temp = CreditsNames[categoryID][first];
					CreditsNames[categoryID][first] = CreditsNames[categoryID][last];
					CreditsNames[categoryID][last] = temp;
					if (burnLeft) {burnLeft = false;} else {burnLeft = true;}
				}

				if (burnLeft) {first = first + 1;} else {last = last - 1;}
			}

			QuickSort(categoryID, start, first-1);
			QuickSort(categoryID, first+1, end);
		}
	}


	void SortCreditsNames()
	{
	}

	void LoadCreditsNames(String fileName)
	{
		CategoryCount = 0;
		CategoryCapacity = 0;
		NamesCount = null;
		TXmlNode root = new TXmlNode();
		root.ParseFile(fileName);
		if (root.HasChildren())
		{
			TXmlNode categories = root.GetChild("Categories");
			if (categories != null)
			{
				categories.ResetChildren();
				while (true)
				{
					TXmlNode category = categories.GetNextChild();
					if (category == null) {break;}
					if ("Category".equals(category.GetName()))
					{
						//Grow the category arrays, keeping the old data.
						if (CategoryCount == CategoryCapacity)
						{
							if (CategoryCapacity == 0)
							{
								CategoryCapacity = 4;
								NamesCapacity = new int[4];
								NamesCount = new int[4];
								CreditsNames = new String[4][];
							}
							else
							{
								int[] tempCount = NamesCount;
								int[] tempCapacity = NamesCapacity;
								String[][] tempNames = CreditsNames;
								CategoryCapacity = CategoryCapacity + 4;
								NamesCapacity = new int[CategoryCapacity];
								NamesCount = new int[CategoryCapacity];
								CreditsNames = new String[CategoryCapacity][];

								System.arraycopy(tempCapacity, 0, NamesCapacity, 0, CategoryCount);
								System.arraycopy(tempCount, 0, NamesCount, 0, CategoryCount);
								System.arraycopy(tempNames, 0, CreditsNames, 0, CategoryCount);
							}
						}
						NamesCount[CategoryCount] = 1;
						NamesCapacity[CategoryCount] = 8;

						//start with an 8-item list for easier insertions
						CreditsNames[CategoryCount] = new String[8];
						CreditsNames[CategoryCount][0] = category.GetAttribute("name");

						//fill in the items...
						category.ResetChildren();
						while (true)
						{
							TXmlNode item = category.GetNextChild();
							if (item == null) {break;}
							if ("item".equals(item.GetName()))
							{
								String Name = item.GetAttribute("name");
								if (NamesCount[CategoryCount] == NamesCapacity[CategoryCount])
								{
									String[] tempNames = CreditsNames[CategoryCount];
									NamesCapacity[CategoryCount] = NamesCapacity[CategoryCount] + 8;

									//Copy each of the string references over.
									CreditsNames[CategoryCount] = new String[NamesCapacity[CategoryCount]];
									System.arraycopy(tempNames, 0, CreditsNames[CategoryCount], 0, NamesCount[CategoryCount]);
								}
								CreditsNames[CategoryCount][NamesCount[CategoryCount]] = Name;
								NamesCount[CategoryCount] = NamesCount[CategoryCount] + 1;
							}
						}
						CategoryCount++;
					}
				}

				//Sort the items of each category, leaving the category name first
				for (int i=0; i<CategoryCount; i++)
				{
					QuickSort(i, 1, NamesCount[i]-1);
				}
			}
		}
	}
}
