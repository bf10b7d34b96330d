/*
 * Navigation callbacks for the lobby flow: sign-up and sign-in, password recovery by email, moving
 * between steps, home and host, and the trial pages.
 */
package com.valbelia.stretchit.app.lobby;

public interface LobbyNavigation {

    public void signUp();
    public void signIn();
    public void forgotPassword(String email);
    public void dropToSignUp();
    public void dropToSignIn();
    public void previousStep();
    public void nextStep();
    public void goToHome();
    public void goToHost();
    public void back();
    public void close();
    public void goToWantTrial();
    public void goToFreeClasses();
    public void closeTrialPage();
}
