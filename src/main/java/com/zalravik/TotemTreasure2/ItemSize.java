/*
 * Holds the fixed settings of the slot game: save-file names, pixel sizes and positions of
 * on-screen elements, timing values and the pay tables. The final constants cannot change, but the
 * package-private static fields (the rectangles, PayLevel, the per-level arrays and SymbolPayouts)
 * can be read and reassigned by any class in the package, so they act as shared state.
 * MaxScatters, MaxWildcards, MaxBet, JackpotFactor, GoldHeadOdds and NonFirstGoldHeadOdds each
 * have three entries, one for each of the three blocks of SymbolPayouts.
 */
package com.zalravik.TotemTreasure2;

import com.zalravik.iEngine.TRect;

public class ItemSize {
	public static final int	SCREEN_WIDTH = 0;
	public static final int	SCREEN_HEIGHT = 0;
	public static final String GAME_VERSION="9.94";
	public static final boolean NO_QUIT = true;
	public static final boolean GAME_PACK = false;
	public static final String OPTIONS_FILE = "t2options.xml";
	public static final String SCORES_FILE = "t2scores.xml";
	public static final String DATA_FILE = "t2gamedata_01.dat";
	public static final String FLAG_FILE = "t2_flagdata.dat";
	public static final int BUTTONS_HEIGHT = 45;
	public static final int PAYLINE_BUTTONS_WIDTH = 24;
	/**
	 * Dividing by 2.0f keeps the fraction and gives 14.5, where the integer division 29/2 would
	 * give 14.
	 */
	public static final float PAYLINE_BUTTONS_HEIGHT = 29/2.0f;
	public static final int PAYLINE_BUTTONS_LEFT_X = 0;
	/**
	 * Works out to 376, counted back from a width of 480, the same width passed to
	 * SECore.Initialize at startup.
	 */
	public static final int PAYLINE_BUTTONS_RIGHT_X = (480-104);
	public static final int PAYLINE_BUTTONS_TOP = 86;
    public static final float REEL_GAP = 5.0f;
	public static final boolean SPLASH_1 = false;
	public static final boolean SPLASH_2 = false;
	public static final int REEL_ITEM_WIDTH = 69;
	public static final int REEL_ITEM_HEIGHT = 70;
	public static final int WILD_ITEM_WIDTH = 64;
	public static final int WILD_ITEM_HEIGHT = 65;
	public static final int TEEPEE_WIDTH = 79;
	public static final int TEEPEE_HEIGHT = 85;
	public static final int TEEPEE_BONUS_WIDTH = 75;
	public static final int TEEPEE_BONUS_HEIGHT = 75;
	public static final int DOUBLEUP_CARD_WIDTH = 85;
	public static final int DOUBLEUP_CARD_HEIGHT = 127;
	public static final int DOUBLEUP_RED = 85;
	public static final int DOUBLEUP_BLACK = 100;
	public static final int DOUBLEUP_SUIT = 75;
	public static final int DOUBLEUP_HISTORY_WIDTH = 22;
	public static final int DOUBLEUP_HISTORY_HEIGHT = 22;
	public static final int DOUBLEUP_EXIT_WIDTH = 80;
	public static final int ROULETTE_WIDTH = 147;
	public static final int ROULETTE_HEIGHT = 137;
	public static final int ROULETTE_CHIPS_WIDTH = 118;
	public static final int ROULETTE_CHIPS_HEIGHT = 111;
	public static final int ROULETTE_HISTORY_WIDTH = 13;
	public static final int ROULETTE_HISTORY_HEIGHT = 13;
	public static final int INDIAN_FRAME_WIDTH = 37;
	public static final int INDIAN_FRAME_HEIGHT = 70;
	public static final int FEATURE_WILD_WIDTH = 56;
	public static final int FEATURE_WILD_HEIGHT = 170;
	public static final int EXIT_MENU_BUTTON_HEIGHT = 42;
	public static final int OPTIONS_BUTTON_HEIGHT = 50;
	public static final int OPTIONS_ARROW_HEIGHT = 10;
	public static final int OPTIONS_CHECKBOX_WIDTH = 0;
	public static final int OPTIONS_CHECKBOX_HEIGHT = 0;
	public static final int SLICES_DELAY = 1600;
	public static final int WAMPUM_DELAY = 2500;
	public static final int REEL1MOVE = 18;
	public static final int WIN_MUSIC_COUNT = 4;
	static TRect splash1Rect = new TRect(-1,-1,-1,-1);
	static TRect splash2Rect = new TRect(-1,-1,-1,-1);
	static TRect splash2Trigger = new TRect(-1,-1,-1,-1);
	static int PayLevel=1;
	static int[] MaxScatters={1,2,3};
	static int[] MaxWildcards={1,2,2};
	static float[] MaxBet={500.0f,500.0f,500.0f};
	/**
	 * JackpotFactor rises across the three entries, from 0.01 to 0.025, while MaxJackpot is a
	 * single value shared by all of them.
	 */
	static float[] JackpotFactor={0.01f,0.015f,0.025f};
	static float MaxJackpot=500000.0f;
	static float[] GoldHeadOdds={200.0f,150.0f,125.0f};
	static float[] NonFirstGoldHeadOdds={3.0f,2.0f,1.0f};
	static TRect BetRect = new TRect(130,38,223,67);
	static TRect WinRect = new TRect(250,38,400,67);
	static TRect BalanceRect = new TRect(426,38,560,67);
	static TRect ReelsetRect = new TRect(53,119,748,500);
	/**
	 * The nine game rectangles tile a three-by-three grid: each step one column right adds 260 to
	 * the first and third values (20, 280, 540), and each step one row down adds 182 to the second
	 * and fourth values (15, 197, 379).
	 */
	static TRect gameRect1 = new TRect(20,  15, 260, 195);
	static TRect gameRect2 = new TRect(280, 15, 520, 195);
	static TRect gameRect3 = new TRect(540, 15, 780, 195);
	static TRect gameRect4 = new TRect(20, 197, 260, 377);
	static TRect gameRect5 = new TRect(280,197, 520, 377);
	static TRect gameRect6 = new TRect(540,197, 780, 377);
	static TRect gameRect7 = new TRect(20, 379, 260, 559);
	static TRect gameRect8 = new TRect(280,379, 520, 559);
	static TRect gameRect9 = new TRect(540,379, 780, 559);
	/**
	 * Sits under the grid: its second value, 562, lies just past the 559 that closes the bottom
	 * row, and its first and third values match the middle column.
	 */
	static TRect backButtonRect = new TRect(280, 562, 520, 595);
	static TRect otherGamesRect = new TRect(8, 10, 210, 68);
	/**
	 * There are nine link strings, the same count as the game rectangles.
	 */
	static String gameURL1 = "http://itunes.apple.com/us/app/golden-vault-slots/id336272392?mt=8";
	static String gameURL2 = "http://itunes.apple.com/us/app/kalahari-sun-slots/id321852752?mt=8";
	static String gameURL3 = "http://itunes.apple.com/us/app/gallop-for-gold-slots/id330399165?mt=8";
	static String gameURL4 = "http://itunes.apple.com/us/app/aztec-invaders-slots/id318471313?mt=8";
	static String gameURL5 = "http://itunes.apple.com/us/app/mega-hearts-2-slots/id315407039?mt=8";
	static String gameURL6 = "http://itunes.apple.com/us/app/totem-treasure-2-slots/id303708127?mt=8";
	static String gameURL7 = "http://itunes.apple.com/us/app/monkey-money-slots/id306270740?mt=8";
	static String gameURL8 = "http://itunes.apple.com/us/app/dragon-dollars-slots/id309409106?mt=8";
	static String gameURL9 = "http://itunes.apple.com/us/app/pirates-plunder-slots/id336566432?mt=8";
	/**
	 * Each block has thirteen rows of six values. Within a row the values never fall as the index
	 * grows. The first two values are zero in every row except the sixth, whose index 1 is
	 * nonzero. For example, the ninth row reads 10, 15, 20, 25 from index 2 in the first block,
	 * and 20, 25, 30, 35 in the third.
	 */
	static float[][][] SymbolPayouts={
		//-------------------1-----------------
		 { {0,0,2,3,4,5},{0,0,1,2,3,4},{0,0,1,2,3,4},{0,0,2,3,5,8},{0,0,3,5,8,10},{0,1,2,4,5,10},{0,0,5,8,12,15},{0,0,2,3,4,5},{0,0,10,15,20,25},{0,0,1,2,3,5},{0,0,1,2,3,5},{0,0,4,6,9,11},{0,0,2,4,6,7} }, 
	     //-------------------2-------------------
		 { {0,0,2,4,7,10},{0,0,1,3,5,8},{0,0,1,3,5,8},{0,0,3,5,9,10},{0,0,5,8,12,14},{0,2,4,5,10,15},{0,0,7,12,16,20},{0,0,2,4,7,10},{0,0,15,20,25,30},{0,0,1,2,4,6},{0,0,1,2,4,6},{0,0,6,10,14,18},{0,0,4,6,10,12} }, 
 		 //-------------------3----------------------------
		 { {0,0,5,8,10,13},{0,0,3,5,7,10},{0,0,3,5,7,10},{0,0,6,10,13,18},{0,0,10,15,20,30},{0,2,4,5,15,25},{0,0,15,20,30,50},{0,0,5,8,10,13},{0,0,20,25,30,35},{0,0,2,4,6,9},{0,0,2,4,6,9},{0,0,14,18,25,40},{0,0,8,12,15,20} }};
	   
}
