package com.zalravik.TotemTreasure2;

import android.util.Log;
import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECheckBox;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEFont;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETexture;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.CSEZoomDialog;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TRect;
import com.zalravik.iEngine.TXmlNode;

public class SlotsGame
{
	boolean AutoplayWasDown;

	//Wampum Treasure Jackpot stuff
	boolean CanClickAgain;	//True if it is possible to click another teepee.
	long CurrentFeatureSpins;
	CSETexture WampumJackpotImg;
	CSETexture WampumWin2000Img;
	CSETexture WampumWin10000Img;

	CSEReelSet reelSet = null;
	CSEImage[] PaylineButtons = new CSEImage[20];
	CSEButton spinButton = null;
	CSEButton betUpButton = null;
	CSEButton betDownButton = null;
	CSEButton autoplayButton = null;
	CSEFireworks featureFX = null;
	CSESlicedDialog SlicedDialog = null;
	CSEDialog OptionsScreen = null;
	CSEImage FeatureScreen = null;
	CSELabel FreeGamesLabel = null;
	CSELabel JackpotLabel = null;
	CSETimer GameTimer = null;
	CSEZoomDialog TeepeeDialog = null;
	CSECheckBox Play5Reel = null;
	CSECheckBox Play6Reel = null;

	CSEImage[] WampumTeepees = new CSEImage[10];
	CSEImage[] WampumBonuses = new CSEImage[10];

	int CurrentPlayerID = 0;
	/**
	 * Reel count per player ID, indexed by CurrentPlayerID.
	 */
	int[] reelCount = new int[] {5,5,5,5,5,5,5,5,5,5};

	//feature statistics
	long[] FeaturesPlayed = FULL_ZERO_LONG();
	long[] AverageFeatureSpins = FULL_ZERO_LONG();

	float[] BetAmount = FULL_ZERO();
	boolean AutoplayFeature = true;
	boolean AutoPlay = false;
	boolean FeatureActive = false;
	int FeatureStep = 0;

	boolean WampumJackpotTriggered = false;

	float WinMultiplier = 1;

	int[] validPaylines = null;
	int validPaylineCount = 0;
	int currentPayline = 0;

	//Credits: per category, entry 0 is the category name, the rest are its items
	String[][] CreditsNames = null;
	int[] NamesCount = null;
	int[] NamesCapacity = null;
	int CategoryCount = 0;
	int CategoryCapacity = 0;

	String[] WinMusic = new String[4];

	int featureStarted = 0;


	void GoldenWolfAnimationEnd(int reelID, int symbolID)
	{
		// Guards against building the teepee dialog more than once while the flag stays set, for
		// example when the animation end fires from several reels.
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
			// Each entry indexes wins: 0 is the jackpot, 1 the 2000 win and 2 the 10000 win, so
			// the ten slots hold three jackpots, four 2000s and three 10000s.
			int[] possibleWins = {0,0,0,2,2,2,1,1,1,1};
			int winsCount = 10;
			int currentWinPosition;
			for (int i=0; i<10; i++)
			{
				WampumTeepees[i] = new CSEImage(TeepeeAnimation, 79, 85);
				TeepeeDialog.AdoptChild(WampumTeepees[i]);
				// The drawn index must stay below winsCount, which drops from 10 to 1 over the
				// loop, so only live slots of possibleWins are read.
				currentWinPosition = (int)SECore.RANDOM(winsCount);
				WampumBonuses[i] = new CSEImage(wins[possibleWins[currentWinPosition]], 75, 75);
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

			// Two rows of five teepees, each 162x179, matching the shared hotspot size below.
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

			// Picks one of the ten teepees to zoom into. Each 40x40 area lies inside that teepee's
			// bounds and is unrelated to where the bonuses were placed.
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

			// The autofeature check runs through the static event class, which forwards to m.
			SECore.RegisterGlobalEvent(new SECore.FncPointer<CheckWampumScreenAutofeature>()
			{
			}.GetInstance(), 1, true);
			CanClickAgain = true;
			AutoplayFeature = true;
			SESound.StopAllMusic();
			SESound.PlayMusic(WinMusic[1]);

			// The game timer stays off while the teepee screen is up. FeatureScreenClick adopts it
			// again.
			GameTimer.Disable();
		} //End if not WampumJackpotTriggered
	} //End GoldenWolfAnimationEnd

	void TriggerWampumFeature()
	{
		// GoldenWolfAnimationEnd ignores its reel and symbol IDs, so zeros are enough here.
		GoldenWolfAnimationEnd(0, 0);
	}

	//Come from the feature screen and load the feature
	void FeatureScreenClick()
	{
		// The feature symbols are added only once the fireworks are no longer on screen.
		if (!SECore.IsChild(featureFX))
		{
			reelSet.AddSymbol(CSETexture.Get("graphics/totemanimated.jpg"), 69, 70, 0, new SECore.CSESymbolEvent()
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
			// The wildcard gets one step more when the current player's reel count is 7.
			reelSet.AddSymbol(CSETexture.Get("graphics/featurewildcard.jpg"), 56, 170, 0, null, null, false, true, (reelCount[CurrentPlayerID] == 7) ? 4 : 3, null,0.125f);
			reelSet.AddSymbol(CSETexture.Get("graphics/goldenwolf.jpg"), 69, 70, 0, null, new SECore.CSESymbolEvent()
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
				// Symbol 8, the base wildcard, is barred from every reel during the feature.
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
		// Running mean over integers: avg = (avg*(n-1) + spins) / n, truncated. With avg 10 after
		// 2 features, n 3 and 16 spins, this gives (20+16)/3 = 12. FeaturesPlayed must already
		// count this feature, or a zero divisor throws.
		AverageFeatureSpins[CurrentPlayerID] = ((AverageFeatureSpins[CurrentPlayerID] *
			(FeaturesPlayed[CurrentPlayerID]-1L)) + CurrentFeatureSpins) / FeaturesPlayed[CurrentPlayerID];
		WinMultiplier = 1.0f;
		// Symbols are removed from the end, so the feature-only symbols must be the last ones in
		// the set when this runs.
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RemoveSymbol(reelSet.GetSymbolCount()-1);
		reelSet.RandomizeReels();
		// Restores the base limits for wildcard (8) and scatter (5), which the feature round
		// overrode per reel.
		reelSet.SetSymbolMaxShows(8, ItemSize.MaxWildcards[ItemSize.PayLevel]); //wildcard counts
		reelSet.SetSymbolMaxShows(5, ItemSize.MaxScatters[ItemSize.PayLevel]); //scatter counts
		FreeGamesLabel.SetCaption(SECore.GET_STRING("freeGamesComplete"));
		FeatureActive = false;
		FeatureStep = 0;

		//Clear the active paylines
		if (validPaylineCount != 0)
		{
			// Paylines are cleared before the highlight is reset, so the reels show every symbol
			// again.
			validPaylineCount = 0;
			PaylineButtons[validPaylines[currentPayline]].SetFlashing(false);
			reelSet.FullHighlight();
		}

		// Returns autoplay to the state stored in AutoplayWasDown. Button image 1 shows autoplay
		// on, 0 shows it off.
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
		// Bets run from 1 to 500. This only switches buttons on, so DisableButtons must run first
		// or a limit button stays active.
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
			// The checkboxes are only touched while the options screen exists.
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

		// Ranges of zero or one item return at once. An already sorted range costs quadratic time
		// and recursion as deep as its length.
		if (start < end)
		{
			// The pivot is always the element at first or last. Each swap moves it to the other
			// end, so the side that advances switches. When first meets last, the pivot sits in
			// its final place.
			while(first < last)
			{
				// String.compareTo orders by character code, so upper-case names sort before
				// lower-case ones.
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

	public static class ActivateTheGameTimer extends SECore.CSEEvent
	{ @Override public void Process() { m.mActivateTheGameTimer(); } }

	public static class HideJackpotScreenItems extends SECore.CSEEvent { @Override public void Process() { m.mHideJackpotScreenItems(); } }

	public static class HideJackpotWon extends SECore.CSEEvent { @Override public void Process() { m.mHideJackpotWon(); } }

	public static class CheckWampumScreenAutofeature extends SECore.CSEEvent { @Override public void Process() { m.mCheckWampumScreenAutofeature(); } }

	/**
	 * Every static event class calls through m, so m must be set before any registered event
	 * fires.
	 */
	static SlotsGame m = null;
	void LoadCreditsNames(String fileName)
	{
		CategoryCount = 0;
		NamesCount = null;
		TXmlNode root = new TXmlNode();
		root.ParseFile("credits.xml");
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
								tempCount = tempCapacity = null;
							}
						}
						// Count starts at 1 because slot 0 holds the category name.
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
								// Item arrays grow by 8: seven items fill slots 1 to 7, and the
								// eighth item grows the array to 16.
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
					// Starting at 1 keeps the category name in slot 0. A category with no items
					// passes 1..0 and is left alone.
					QuickSort(i, 1, NamesCount[i]-1);
				}
			}
		}
	}

	public static class PlayNextSoundPart extends SECore.CSEEvent
	{
		@Override
		public void Process()
		{
			m.mPlayNextSoundPart();
		}
	}

	public static class ZoomOutWampumTreasure extends SECore.CSEEvent
	{ @Override public void Process() { m.mZoomOutWampumTreasure(); } }
}
