package com.zalravik.TotemTreasure2;

import com.zalravik.SpinEngine.CSEButton;
import com.zalravik.SpinEngine.CSECounter;
import com.zalravik.SpinEngine.CSEDialog;
import com.zalravik.SpinEngine.CSEDouble;
import com.zalravik.SpinEngine.CSEFireworks;
import com.zalravik.SpinEngine.CSEImage;
import com.zalravik.SpinEngine.CSELabel;
import com.zalravik.SpinEngine.CSERealRoulette;
import com.zalravik.SpinEngine.CSEReelSet;
import com.zalravik.SpinEngine.CSESlicedDialog;
import com.zalravik.SpinEngine.CSETimer;
import com.zalravik.SpinEngine.SECore;
import com.zalravik.SpinEngine.SECore.CSEEvent;
import com.zalravik.SpinEngine.SECore.FloatPtr;
import com.zalravik.SpinEngine.SESound;
import com.zalravik.iEngine.TPlatform;

/**
 * This file is an excerpt of the SlotsGame class. It covers the bet level buttons,
 * the paytable and gamble/roulette dialogs, the spin routine and the symbol payout
 * callbacks. The members this part uses but does not declare are:
 *
 * public boolean[] FULL_FALSE()
 * public float[] FULL_ZERO()
 * public long[] FULL_ZERO_LONG()
 * void SaveGameData(boolean saveScores, boolean saveOptions)
 * void UpdateBetChangedText(int oldamount)
 * void Bet10Click()
 * void DisableButtons()
 */
public class SlotsGame {
    //Core Game Variables
    CSEReelSet reelSet = null;  //A reference to the CSEReelSet game object
    CSEImage[] PaylineButtons = new CSEImage[20];	//Payline indicators
    CSEButton spinButton = null;  //A reference to the main spin button
    CSEButton betUpButton = null;	//Raises the bet
    CSEButton betDownButton = null;  //Lowers the bet
    CSEButton gambleButton = null;
    CSEButton rouletteButton = null;
    CSEButton autoplayButton = null;

    //Fireworks (used for 'clicked' effect)
    CSEFireworks spinFireworks = null;
    CSEFireworks betUpFireworks = null;
    CSEFireworks betDownFireworks = null;
    CSEFireworks gambleFireworks = null;
    CSEFireworks rouletteFireworks = null;
    CSEFireworks autoplayFireworks = null;
    CSEFireworks exitFireworks = null;
    CSEFireworks hidePaytableFireworks = null;
    CSEFireworks gameRulesFireworks = null;

    //Dialogs of miscellaneous purpose
    CSEDialog RouletteDialog = null;
    CSEDialog DoubleUpDialog = null;
    CSEDialog NewHighScoreDialog = null;

    //Labels
    CSELabel BetLabel = null;
    CSELabel ScoreLabel = null;
    CSECounter WinningsCounter = null;
    CSEDialog PaytableDialog = null;
    CSEDouble DoubleUp = null;
    CSERealRoulette Roulette = null;

    CSELabel FreeGamesLabel = null;

    CSETimer GameTimer = null;

    CSEFireworks TotemEyes = null;

    CSESlicedDialog FirstReelSlices = null;
    CSESlicedDialog SecondReelSlices = null;

    //Data
    int CurrentPlayerID = 0;
    /**
     * One entry per player, indexed by CurrentPlayerID, so the ID must stay between 0 and 9.
     */
    float[] Score = {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
    /**
     * Each top-up in SpinClick takes ten bets out of this balance, so it only goes down there.
     */
    float[] BankBalance = {-1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000, -1000};
    boolean[] ultraFastMode = FULL_FALSE();
    float[] SessionSpendings = FULL_ZERO();
    float[] SessionWins = FULL_ZERO();
    long[] GamesPlayed = FULL_ZERO_LONG();	//Amount of games played
    long[] LastFeatureSpins = FULL_ZERO_LONG();	//The amount of games played since last feature played

    float[] BetAmount = FULL_ZERO();
    boolean AutoPlay = false;
    boolean AutoClick = false;
    //If autoplay is on, this variable keeps track of the autoclicking status
    long AutoClickStart = 0;
    //Keeps track of the timer when we're gonna actually click play
    //(in case the player wants to collect his winnings)
    boolean AutoplayWasDown = false;

    boolean FeatureActive = false;
    //Is the free games feature running?
    boolean CanEnable = false;
    int FeatureStep = 0;
    //Current stage of the free games feature
    int RemainingSpins = 0;

    //Feature variables
    int wolvesFound = 0;

    boolean WampumJackpotTriggered = false;
    long CurrentFeatureSpins = 0;

    /**
     * Shared holder handed to the gamble dialogs and added to the score at the next spin outside
     * the feature.
     */
    FloatPtr Winnings = new FloatPtr(0);
    float WinMultiplier = 1.0f;
    //A general winnings multiplier
    int validPaylineCount = 0;

    String[] WinMusic = new String[4];

    boolean ReelsWild = false;
    //When set, the outer reels are set to wilds and only the inner reels spin

    void Bet100Click() {
        if (!FeatureActive) {
            // The old bet is truncated to a whole number for the change text.
            int oldamount = (int) BetAmount[CurrentPlayerID];
            // Each level is paylines times the level in hundredths. With 20 lines this is 5, then
            // 20, 100, 200, 300, 400 and 500 for the higher levels. Above MaxBet the bet is capped
            // and the up/down targets keep the handlers they had before.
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
                UpdateBetChangedText(oldamount);
            }
        }
    }

    void Bet200Click() {
        if (!FeatureActive) {
            int oldamount = (int) BetAmount[CurrentPlayerID];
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
                UpdateBetChangedText(oldamount);
            }
        }
    }

    void Bet500Click() {
        if (!FeatureActive) {
            int oldamount = (int) BetAmount[CurrentPlayerID];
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
                UpdateBetChangedText(oldamount);
            }
        }
    }

    void Bet1000Click() {
        if (!FeatureActive) {
            int oldamount = (int) BetAmount[CurrentPlayerID];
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
                UpdateBetChangedText(oldamount);
            }
        }
    }

    void Bet1500Click() {
        if (!FeatureActive) {
            int oldamount = (int) BetAmount[CurrentPlayerID];
            BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 1500 * 0.01f;
            if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
                BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
            else {
                BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
                SESound.PlaySoundFX("sounds/buttonpress.ogg");
                UpdateBetChangedText(oldamount);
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

    void Bet2000Click() {
        if (!FeatureActive) {
            int oldamount = (int) BetAmount[CurrentPlayerID];
            BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 2000 * 0.01f;
            if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
                BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
            else {
                BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
                SESound.PlaySoundFX("sounds/buttonpress.ogg");
                UpdateBetChangedText(oldamount);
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

    void Bet2500Click() {
        if (!FeatureActive) {
            int oldamount = (int) BetAmount[CurrentPlayerID];
            BetAmount[CurrentPlayerID] = reelSet.GetPaylineCount() * 2500 * 0.01f;
            if (BetAmount[CurrentPlayerID] > ItemSize.MaxBet[ItemSize.PayLevel])
                BetAmount[CurrentPlayerID] = ItemSize.MaxBet[ItemSize.PayLevel];
            else {
                BetLabel.SetCaption(BetAmount[CurrentPlayerID]);
                SESound.PlaySoundFX("sounds/buttonpress.ogg");
                UpdateBetChangedText(oldamount);
                // Top of the ladder: bet up re-applies this same level.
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

    void PaytableClick() {
        // The dialog starts one full screen height above the 800 by 600 view before it pops in.
        PaytableDialog.SetBounds(0, -600, 800, 600);
        PaytableDialog.BringToFront();
        PaytableDialog.PopIn();
        PaytableDialog.FadeIn();
        SESound.PlaySoundFX("sounds/buttonpress.ogg");
    }

    void RemovePaytable() {
        SESound.PlaySoundFX("sounds/buttonpress.ogg");
        PaytableDialog.PopOut();
        PaytableDialog.FadeOut();
        SECore.DestroyGameWindow(hidePaytableFireworks);
        // Fields are nulled after their windows are destroyed, so no later code reaches a
        // destroyed window through them.
        hidePaytableFireworks = null;
        SECore.DestroyGameWindow(gameRulesFireworks);
        gameRulesFireworks = null;
    }

    void DoubleupShows(){
        // The handler clears itself, so the shuffle sound plays once per opening and not on every
        // later transition of the dialog.
        DoubleUpDialog.SetOnTransitionEnd(null);
        SESound.PlaySoundFX("sounds/card_shuffle01.ogg");
    }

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
            // The counter is snapped to its target so the shown amount matches the full winnings
            // before they are staked.
            WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
            DoubleUp.BringToFront();
            // The shared Winnings holder is passed, not a copy of its value.
            DoubleUp.Gamble(Winnings);
            gambleButton.SetActive(false);
            rouletteButton.SetActive(false);
            // SpinClick requires the timer to be enabled, so turning it off here blocks spinning
            // until the timer is enabled again.
            GameTimer.Disable();
        }
    }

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

    void AutoplayClick() {
        // During the feature the button only records a toggle in AutoplayWasDown. AutoPlay itself
        // is left unchanged.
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
            // Turning autoplay on spins at once if spin is currently allowed.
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

    void SpinClick() {
        if (!(DoubleUpDialog.IsEnabled() || RouletteDialog.IsEnabled())) {
            // SpinClick does nothing while the game timer is off or the paytable is up. The gamble
            // and roulette clicks turn the timer off, so spins are blocked while gambling.
            if(GameTimer.IsEnabled() && !PaytableDialog.IsEnabled()){
                if (FeatureActive) {
                    // When the feature has no spins left, spin is greyed out instead of started.
                    if (RemainingSpins <= 0) {
                        spinButton.SetActive(false);
                        return;
                    }
                }

                // A spin is refused while more than two emitters are still playing on the totem
                // eyes.
                if (SECore.IsChild(TotemEyes))
                    if (TotemEyes.GetEmitterCount() > 2) {
                        spinButton.SetActive(false);	//Disable interaction
                        return;
                    }

                if (SECore.IsChild(NewHighScoreDialog)) {
                    NewHighScoreDialog.PopOut();
                    NewHighScoreDialog.FadeOut();
                    // The dialog reference is dropped whether or not it was still showing.
                    NewHighScoreDialog = null;
                }
                else NewHighScoreDialog = null;
                if (!FeatureActive) SESound.PlaySoundFX("sounds/buttonpress.ogg");
                //Dont play buttonpress sounds if were doing free games!

                for (int i = 0; i < 4; i++) SESound.StopMusic(WinMusic[i]);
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
                if (!FeatureActive) {
                    // Outside the feature, the last spin's winnings are only banked here, at the
                    // start of the next spin. Any gamble on them has to happen before this point.
                    FreeGamesLabel.SetCaption("");
                    WinningsCounter.SetCurrentValue(0);
                    WinningsCounter.SetTargetValue(0);
                    Score[CurrentPlayerID] += Winnings.value;
                    SessionWins[CurrentPlayerID] += Winnings.value;
                    SaveGameData(false, false);
                    Winnings.value = 0;
                } else {
                    WinningsCounter.SetCurrentValue(WinningsCounter.GetTargetValue());
                    // From feature step 2 on, a press only snaps the counter. No free spin is used
                    // and the reels do not move.
                    if (FeatureStep >= 2) {
                        return;
                    }
                    RemainingSpins--;

                    String caption = RemainingSpins + " " + SECore.GET_STRING("freeGames");
                    FreeGamesLabel.SetCaption(caption);
                }


                //Stop all reel sets just in case we're autoplaying they havent had time to stop.
                while (reelSet.Running()) {
                    reelSet.Stop();
                    reelSet.TerminateAnimations();        //!!! Terminate all animations to prevent repositionings !!!
                }

                // By this point the last winnings have already been banked, and in the feature a
                // free spin has already been counted.
                if (FirstReelSlices != null) {
                    if (FirstReelSlices.IsEnabled()) {
                        spinButton.SetActive(false);    //Disable spin button, the player MUST collect his prize
                        return;
                    }
                }

                if (!FeatureActive) {
                    // The previous winnings were banked above, so the bet comes off the updated
                    // score.
                    Score[CurrentPlayerID] -= BetAmount[CurrentPlayerID];

                    // One top-up only: ten bets are moved from the bank into the score. Score 3
                    // and bet 5 gives -2, then 48, and BankBalance goes from -1000 to -1050.
                    // Because the score was not negative before the bet, one top-up always leaves
                    // it at zero or above.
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
                // Only the inner reels are touched, each with a MaxWildcards-in-20 chance. They
                // get item 14, the same item ReelsWild puts on the outer reels, at the same index
                // that is passed to Spin below.
                if (FeatureActive)
                    for (int i = 1; i < reelSet.GetReelCount() - 1; i++)
                        if (SECore.mRANDOM() % 20 < ItemSize.MaxWildcards[ItemSize.PayLevel])
                            reelSet.SetReelItem(i, i * 9 + 18, 14);


                // The flag is cleared here, so the outer wild reels last for one spin only. Spin
                // targets are i * 9 + 18: with five reels, reels 1 to 3 get 27, 36 and 45, and
                // reels 0 and 4 stay fixed.
                if (ReelsWild) {
                    SECore.DestroyGameWindow(FirstReelSlices);
                    SECore.DestroyGameWindow(SecondReelSlices);
                    reelSet.SetReelItem(0, 0, 14);
                    reelSet.SetReelItem(reelSet.GetReelCount() - 1, 0, 14);
                    ReelsWild = false;
                    for (int i = 1; i < reelSet.GetReelCount() - 1; i++) {
                        reelSet.Spin(i, i * 9 + 18);
                    }
                } else {
                    // Reel 0 gets 18 and each later reel 9 more.
                    for (int i = 0; i < reelSet.GetReelCount(); i++) {
                        reelSet.Spin(i, i * 9 + 18);
                    }
                }

                // PaylineButtons holds 20 entries, so the payline count must not exceed 20.
                for (int i = 0; i < reelSet.GetPaylineCount(); i++)
                    PaylineButtons[i].SetFlashing(false);
                //Stop the payline buttons from flashing
                reelSet.FullHighlight();        //Clear all markers
                // Per-spin feature state is reset, and the features played counter or the spins
                // since last feature counter is advanced.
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
                // In ultra fast mode the reels are ended right after they start, so the result
                // shows at once.
                if (ultraFastMode[CurrentPlayerID]) reelSet.Terminate();        // end all reels
            }
        } else {
            // A press while a gamble dialog is open only moves the next auto-click 1000 ahead of
            // the platform timer and greys out spin.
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
     * Winnings here is the parameter, not the field, and its value is overwritten rather than
     * added to. Reps is a 1-based count, so Reps must be at least 1 and at most the length of the
     * payout row. With DivideByPaylevel the bet is paid per line: bet 5 over 20 lines gives 0.25,
     * and a table entry of 40 with multiplier 1 pays 10. Returns true only for a positive payout.
     */
    boolean GetSymbolPayout(int SymbolID, int Reps, FloatPtr Winnings, boolean DivideByPaylevel) {
        float b = BetAmount[CurrentPlayerID];
        if (DivideByPaylevel) b /= reelSet.GetPaylineCount();

        Winnings.value = (b * WinMultiplier) *
                ItemSize.SymbolPayouts[ItemSize.PayLevel][SymbolID][Reps - 1];
        return Winnings.value > 0;
    }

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

    boolean Symbol6Callback(int Reps, FloatPtr Winnings) {
        // Symbol index 5 is paid on the whole bet while the paytable is hidden, and per line only
        // while it is shown. With bet 5, 20 lines and entry 2 that is 10 in play against 0.5 in
        // the paytable.
        return GetSymbolPayout(5, Reps, Winnings, PaytableDialog.IsEnabled());
    }
}
