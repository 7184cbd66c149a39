/*
 * Submits the contact form on click, but only after validateMessage accepts the message; otherwise
 * the field shows its error and nothing is sent.
 */
package app.screens;

import android.view.View;

class ContactSubmitListener implements View.OnClickListener
{

    final ContactFragment contactFragment;

    ContactSubmitListener(ContactFragment contactFragment) {
        this.contactFragment = contactFragment;
    }

    @Override
    public void onClick(View v){

        if( contactFragment.validateMessage() )
            contactFragment.sendContact();
    }

}
