package io.virtualapp.fake;

public class VirtualStepTipActivity extends HelpActivity {

    @Override
    protected String getPage() {
        return "step_help.html";
    }
}
