// Stand-in for the Firebase Realtime Database SDK: what DatabaseReference's listeners are called with.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
