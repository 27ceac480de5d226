package com.meltarel.tailerkeepapp.fragments
