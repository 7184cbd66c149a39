/*
 * Settings screen that shows the chosen language, the installed version and an image-display
 * switch, with rows that open the language dialog, the rules screen and version actions.
 * languageCode is filled from LanguageHelper when the view is created and is read later by
 * LanguageDialogOpener to preselect a row. The dialog's OK listener calls restartWithLanguage to
 * apply a new code.
 */
package app.screens;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import app.api.ApiClient;
import app.navigation.BackHandler;
import app.navigation.BaseFragment;
import tm.malbazar.R;
import tm.malbazar.startup.SplashActivity;
import tm.malbazar.startup.StartupApp;
import tm.malbazar.utils.AppUtils;
import tm.malbazar.utils.LanguageHelper;

public class SettingsFragment extends BaseFragment implements BackHandler {

    TextView programmaWersiya;
    TextView selectedLanguage;
    TextView tazeWersiya;
    Switch suratGorkezSwitch;

    /**
     * Stays empty until onViewCreated runs.
     */
    String languageCode = "";

    /**
     * Stores the new locale, then launches SplashActivity in a fresh, cleared task and ends the
     * process with System.exit, so every screen is rebuilt under the new language. The launch
     * request is sent before the process ends.
     */
    void restartWithLanguage(String code) {
        StartupApp.localeWrapper.setLanguage(getActivity(), code);
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent, ActivityOptions.makeCustomAnimation(getActivity(), R.anim.sliding_in_left, R.anim.sliding_out_right).toBundle());
        System.exit(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getResources().getString(R.string.nav_sazlamalar));
        selectedLanguage = (TextView) view.findViewById(R.id.selectedLanguage);
        programmaWersiya = (TextView) view.findViewById(R.id.programmaWersiya);
        tazeWersiya = (TextView) view.findViewById(R.id.tazeVersiya);
        suratGorkezSwitch = (Switch) view.findViewById(R.id.suratGorkezSwitchButton);
        AppUtils.checkForUpdates(getContext());
        languageCode = LanguageHelper.getLanguage();
        // Codes other than tm and ru leave the label as laid out.
        if (languageCode.equals("tm")) {
            selectedLanguage.setText(getResources().getString(R.string.turkmence));
        } else if (languageCode.equals("ru")) {
            selectedLanguage.setText(getResources().getString(R.string.rusca));
        }
        // If reading the installed version throws, the exception is printed and the version
        // request is never sent.
        try {
            programmaWersiya.setText(getContext().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
            ApiClient.getService().getVersion().enqueue(new VersionCheckCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any stored value except "1" leaves the switch off.
        if (AppUtils.getPreference("SURAT_GORKEZ","SURAT_GORKEZ",getActivity()).equals("1")){
            suratGorkezSwitch.setChecked(true);
        } else {
            suratGorkezSwitch.setChecked(false);
        }
        // The listener is attached only after the initial setChecked, so restoring the saved state
        // does not trigger it.
        suratGorkezSwitch.setOnCheckedChangeListener(new ImageVisibilityListener(this));
        view.findViewById(R.id.suratGorkezmeLayout).setOnClickListener(new VisibilityClickListener(this));
        view.findViewById(R.id.languageSelectLayout).setOnClickListener(new LanguageDialogOpener(this));
        view.findViewById(R.id.duzgunlerLayout).setOnClickListener(new OpenFragmentClickListener(this));
        view.findViewById(R.id.versionLayout).setOnClickListener(new VersionClickListener(this));
    }

    @Override
    protected String getFragmentTitle() {
        return "Sazlamalar";
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }
}
