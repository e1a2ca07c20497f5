/*
 * Applies Arabic as the language, index 2. The index is saved and the text reloaded before the
 * page chosen by pageIndex is relabelled. The language dialog then closes and langArabicName is
 * shown in a toast.
 */
package com.zalnoto.hidemynumber;

import android.view.View;
import android.widget.Toast;

class LanguageArabicClickListener implements android.view.View.OnClickListener
{
    final HideMyNbr owner;
    private final int pageIndex;

    LanguageArabicClickListener(HideMyNbr hideMyNbr, int i)
    {
        owner = hideMyNbr;
        pageIndex = i;
    }

    @Override
    public void onClick(View v)
    {
        // langIndex is a static field of HideMyNbr, so the value 2 is seen by every instance;
        // saveLang receives it right after.
        HideMyNbr.langIndex = 2;
        owner.saveLang(HideMyNbr.langIndex);
        owner.loadStrings();
        owner.loadDbStrings();
        switch (pageIndex)
        {
			default:
				break;
				
			case 0:
				// arbx is the Arabic button background; the two pages differ in which button
				// receives it.
				owner.codeSetEditButton.setBackgroundResource(R.drawable.arbx);
				owner.titleText.setText(owner.toCallText);
				owner.codeSetLabelOne.setText(owner.opCodeText + " " + "1");
				owner.codeSetLabelTwo.setText(owner.opCodeText + " " + "2");
				owner.codeSetLengthLabel.setText(owner.phoneLengthText);
				owner.codeSetEditLabel.setText(owner.redactText);
				owner.hideAllCheckBox.setText(owner.hiddenAllText);
            	owner.codeSetHideAllLabel.setText(owner.showHideAllText);
				owner.codeSetImportLabel.setText(owner.importText);
				owner.codeSetExportLabel.setText(owner.exportText);
				break;
				
			case 1:
				owner.waitLangButton.setBackgroundResource(R.drawable.arbx);
				owner.waitMsgText.setText(owner.noneDotText);
				owner.waitText4.setText(owner.startText);
				owner.waitText2.setText(owner.allRightText);
				owner.waitText3.setText(owner.langSelText);
				owner.waitText6.setText(owner.phoneLengthText);
				owner.waitText7.setText(owner.showHideAllText);
	        	
					// A checked box gets hiddenAllText as its label, an unchecked one
					// shownAllText.
					if (owner.waitCheckBox.isChecked())
						owner.waitCheckBox.setText(owner.hiddenAllText);
					else
						owner.waitCheckBox.setText(owner.shownAllText);
					break;	
					
		}
        owner.langDialog.dismiss();
        // The toast is built on HideMyNbr.appContext rather than on the activity passed in.
        Toast.makeText(HideMyNbr.appContext, owner.langArabicName, Toast.LENGTH_SHORT).show();
    }
}
