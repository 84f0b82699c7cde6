package com.valvitix.driver.kotlinExt
