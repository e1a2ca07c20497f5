/*
 * A long press on a contact row toggles whether its number is hidden. The row's map gives the name
 * and phone, and the database row found by that name gives the id, icon and flag. The flipped
 * state is written back with updateRecord. Then the phone field, the colours, the state icon and
 * the buttons are updated, and the list is refreshed.
 */
package com.zalnoto.hidemynumber;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

class MainLongClickListener implements AdapterView.OnItemLongClickListener
{
    final HideMyNbr owner;

    MainLongClickListener(HideMyNbr hideMyNbr)
    {
        owner = hideMyNbr;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View v, int position, long id)
    {
        // The row is a map built by ContactDao.loadAll, so its keys carry trailing colons.
        owner.contactMap = (HashMap<String, String>) owner.contactsList.getItemAtPosition(position);
        // loadAll closes the database, so it is reopened before the lookups below.
        owner.contactDao.open();
        owner.contactName = owner.contactMap.get("Name:");
        owner.contactPhone = owner.contactMap.get("Phone:");
        // Each lookup matches Name with LIKE and keeps the first row, so contacts sharing a name
        // all resolve to the same row.
        owner.contactId = owner.contactDao.findByName(owner.contactName).getId();
        owner.stateIcon = owner.contactDao.findByName(owner.contactName).getIcon();
        owner.hiddenFlag = owner.contactDao.findByName(owner.contactName).getHidden();
        owner.headerText.setText(owner.contactName);
        // Keep only the last phoneLength digits of the number
        if (owner.contactPhone.length() == owner.phoneLength)
            owner.shortNumber = owner.contactPhone;
        else
        if (owner.contactPhone.length() > owner.phoneLength)
            owner.shortNumber = owner.contactPhone.substring(owner.contactPhone.length() - owner.phoneLength);
        else
            // Shorter number: the hidden number is the entire thing.
            owner.shortNumber = owner.contactPhone;
        // Toggle the hidden state of the contact and store it
        if (!Boolean.parseBoolean(owner.hiddenFlag))
        {
            // Now hidden: phoneEdit shows codeSummary followed by shortNumber. With phoneLength 8,
            // "0612345678" becomes "12345678". A shorter phone is shown whole.
            owner.stateIcon = String.valueOf(R.drawable.hiden);
            // parseBoolean treats any text other than a case-insensitive "true", null included, as
            // visible, so such a row is switched to hidden.
            owner.hiddenFlag = "true";
            owner.stateImage.setImageResource(R.drawable.hiden);
            // The record carries no ID; updateRecord finds the row through contactId instead.
            owner.currentContact = new HiddenNumberRecord(owner.contactName, owner.contactPhone, owner.stateIcon, owner.hiddenFlag);
            owner.headerText.setTextColor(Color.parseColor("#000000"));
            owner.phoneEdit.setTextColor(Color.parseColor("#000000"));
            owner.titleText.setTextColor(Color.parseColor("#000000"));
            // ID is an INTEGER column, so its string form parses. Name, Number, Img and Hide of
            // that row are all overwritten.
            owner.contactDao.updateRecord(Integer.parseInt(owner.contactId), owner.currentContact);
            owner.phoneEdit.setText(owner.codeSummary + owner.shortNumber);
            owner.codeButton.setEnabled(true);
            if (owner.showTipsFlag)
                Toast.makeText(HideMyNbr.appContext, owner.hideText, Toast.LENGTH_SHORT).show();
        } else
        {
            // Img stores a drawable resource ID as text, so after this the row points to the
            // visible icon.
            owner.stateIcon = String.valueOf(R.drawable.visible);
            owner.hiddenFlag = "false";
            owner.stateImage.setImageResource(R.drawable.visible);
            owner.currentContact = new HiddenNumberRecord(owner.contactName, owner.contactPhone, owner.stateIcon, owner.hiddenFlag);
            owner.headerText.setTextColor(Color.parseColor("#EEEEEE"));
            owner.phoneEdit.setTextColor(Color.parseColor("#EEEEEE"));
            owner.titleText.setTextColor(Color.parseColor("#EEEEEE"));
            owner.contactDao.updateRecord(Integer.parseInt(owner.contactId), owner.currentContact);
            // Visible: the field shows shortNumber with no code prefix.
            owner.phoneEdit.setText(owner.shortNumber);
            owner.codeButton.setEnabled(true);
            if (owner.showTipsFlag)
                Toast.makeText(HideMyNbr.appContext, owner.visText, Toast.LENGTH_SHORT).show();
        }
        // The index of the first visible row is read before refreshList is called.
        owner.listPosition = owner.contactsList.getFirstVisiblePosition();
        owner.callButton.setEnabled(true);
        owner.refreshList(owner.contactsList);
        Log.v("long clicked", "pos: " + position);
        // Returning true consumes the long press, so the list does not also deliver a normal
        // click.
        return true;
    }
}
